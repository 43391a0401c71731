/*
 * Holds one goods item's commission ratios, platform profit and final price; Lombok's @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.zennerix.shop.model;

import lombok.Data;

import java.io.Serializable;

/**
 * 商品对应的比例配置
 */
@Data
public class RebateConfig implements Serializable {
    //分佣比例（自购，分享，一级，二级）
    // 平台利润
    //最低支付金额

    private Long goodsId;
    private Integer selfPurchase;
    private Integer share;
    private Integer pre;
    private Integer pre2;
    private Double platformProfit;
    private Long finalPrice;

}
