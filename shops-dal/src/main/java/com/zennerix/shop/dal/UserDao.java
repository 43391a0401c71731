/*
 * Maps one row of tbl_user for the tk.mybatis mapper, inheriting the generated id from BaseEntity.
 * Lombok generates the accessors, and because callSuper is set, equals, hashCode and toString also
 * include that inherited id.
 */
package com.zennerix.shop.dal;

import com.zennerix.shop.dal.base.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 用户表
 */
@Table(name = "tbl_user")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class UserDao extends BaseEntity {

    /**
     * Identifies the user in other code: FriendController collects friends' openids and keys its
     * order, contribution and friend-count maps by this value.
     */
    @Column
    private String openid;

    @Column
    private String nickname;

    @Column
    private String avatar;

    @Column
    private Integer gender;

    @Column
    private String mobile;

    /** 自己的邀请码 */
    @Column
    private String inviteCode;

    /** 邀请人openid */
    @Column
    private String parentOpenid;

    /** 已使用的免费次数 */
    @Column
    private Integer freeTimes;

    /** 可用的免费次数 */
    @Column
    private Integer availableFreeTimes;

    /** 注册时间 yyyy-MM-dd HH:mm:ss */
    @Column
    private String created;
}
