/*
 * Goods-keyed data holder; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.zennerix.shop.model;

import lombok.Data;

@Data
public class Reappearance {
    private Long goodsId;//商品id
    private Byte selfPurchase;//自己购买
    private Byte share;//分享
    private Byte pre;
    private Byte pre2;
    private Byte platformProfit;//平台抽成
}
