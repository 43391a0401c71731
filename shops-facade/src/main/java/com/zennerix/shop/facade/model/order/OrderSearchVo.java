/*
 * Holds one order line for search results as a mutable, Serializable bean. Callers fill it through
 * the setters and read it back through the getters, with no checks or derived values between them.
 * Every field is a boxed type, so any of them may be null until it is set.
 */
package com.zennerix.shop.facade.model.order;

import java.io.Serializable;

public class OrderSearchVo implements Serializable {
    /** 订单ID */
    private Long orderId;

    /** 订单编号 */
    private String orderSn;

    /** 商品ID */
    private String goodsId;

    /** 商品名称 */
    private String goodsName;

    /** 商品图片 */
    private String goodsThumbnailUrl;

    /** 下单时间 */
    private Long orderCreateTime;

    /** 商品数量 */
    private Integer goodsQuantity;

    /** 商品价格 */
    private Long goodsPrice;

    /** 实付金额 */
    private Long orderAmount;

    /** 订单状态 */
    private Integer orderStatus;

    /** 订单来源 */
    private String orderType;

    /** 预估佣金 */
    private Long rebateAmount;

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public Long getOrderCreateTime() {
        return orderCreateTime;
    }

    public Integer getGoodsQuantity() {
        return goodsQuantity;
    }

    public Long getGoodsPrice() {
        return goodsPrice;
    }

    public Long getOrderAmount() {
        return orderAmount;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public Long getRebateAmount() {
        return rebateAmount;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsThumbnailUrl(String goodsThumbnailUrl) {
        this.goodsThumbnailUrl = goodsThumbnailUrl;
    }

    public void setOrderCreateTime(Long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setGoodsQuantity(Integer goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public void setGoodsPrice(Long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOrderAmount(Long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRebateAmount(Long rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    @Override
    public String toString() {
        // Reads every field through its getter, so a subclass that overrides a getter changes this
        // output. Null fields print as the text "null".
        return "OrderSearchVo(orderId=" + this.getOrderId() + ", orderSn=" + this.getOrderSn() + ", goodsId=" + this.getGoodsId() + ", goodsName=" + this.getGoodsName() + ", goodsThumbnailUrl=" + this.getGoodsThumbnailUrl() + ", orderCreateTime=" + this.getOrderCreateTime() + ", goodsQuantity=" + this.getGoodsQuantity() + ", goodsPrice=" + this.getGoodsPrice() + ", orderAmount=" + this.getOrderAmount() + ", orderStatus=" + this.getOrderStatus() + ", orderType=" + this.getOrderType() + ", rebateAmount=" + this.getRebateAmount() + ")";
    }
}
