/*
 * Maps one row of tbl_boost, a user's bargain on one goods item: the openid, goods name, price in
 * fen, image, the cuts needed, a formId, a status and a boost type. Status holds the life cycle
 * letters, and its two helpers group them so callers need not test each letter.
 */
package com.zennerix.shop.dal;

import com.zennerix.shop.dal.base.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 助力表
 */
@Table(name = "tbl_boost")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class Boost extends BaseEntity {

    /**
     * 用户小程序id
     */
    @Column
    private String openid;

    /**
     * 状态 I: 助力中  H: 砍到获得店铺中 F：已领取（删除） U: 已使用 S: 已下单
     */
    @Column
    private Status status;

    /**
     * 商品名称
     */
    @Column
    private String goodsName;

    /**
     * 商品价格 (精确到分)
     */
    @Column
    private Long goodsPrice;

    /**
     * 商品图片
     */
    @Column
    private String goodsImageUrl;

    /**
     * 砍价商品需要的刀数
     */
    @Column
    private Integer requiredAmount;

    @Column
    private String formId;

    /**
     * 助力类型
     */
    @Column
    private BoostType boostType;

    public enum Status {
        /**
         * 助力中
         */
        I,
        
        /**
         * 砍到获得
         */
        H,
        
        /**
         * 已下单
         */
        S,
        
        /**
         * 已领取（删除）
         */
        F,

        /**
         * 已使用
         */
        U;

        /**
         * 是否处于砍价中
         */
        public boolean isBoosting(){
            return this == I || this == H;
        }

        /**
         * 是否已经无法进入首页操作
         */
        public boolean isFinished(){
            // Only F and U return true; S is neither boosting nor finished, so both checks return
            // false for it.
            return this == F || this == U;
        }

    }

    public enum BoostType {
        /**
         * 普通砍价
         */
        NORMAL,

        /**
         * 免费领取转发后砍价
         */
        SHARE,
    }
}
