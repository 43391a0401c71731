/*
 * Holds one order record in flat form: buyer and sharer identity, goods details, four commission
 * rates, money amounts, status, timestamps and two type markers. Every field is a boxed or
 * reference type with no initial value, so each stays null until its setter runs. Nothing here
 * derives one field from another or checks that related fields agree. The getters return fields as
 * stored, and toString joins all of them through those getters in declaration order. No
 * serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * renaming a field breaks reading previously serialized instances.
 */
package com.zennerix.shop.model.order.dao;

import com.zennerix.shop.model.OrderType;

import java.io.Serializable;
import java.util.Date;

public class OrderDao implements Serializable {
    private Long id;
    //购买人openid
    private String openid;
    /**
     * The sharer is recorded both as a numeric id and as an openid; the two are set separately and
     * nothing keeps them consistent.
     */
    private Long shareId;
    private String shareOpenid;
    private String goodsId;
    private String orderSn;
    /**
     * The four rates are Integers like the four ratios in RebateConfig, but this class only stores
     * them and applies none of them to the amounts.
     */
    private Integer purchaseRate;
    private Integer shareRate;
    private Integer parentRate;
    private Integer grandparentRate;
    private String goodsName;
    /**
     * An Integer, unlike the Long money fields, so adding it to one of those widens to long, while
     * sums of Integers alone can overflow past Integer.MAX_VALUE.
     */
    private Integer duoCouponAmount;
    private String goodsThumbnailUrl;
    /**
     * A Long time value kept apart from the Date createTime and modifyTime fields below; no
     * conversion between them happens here.
     */
    private Long orderCreateTime;
    private Integer goodsQuantity;
    /**
     * goodsPrice, orderAmount and promotionAmount are independent Longs; no code here multiplies
     * price by goodsQuantity or checks the amounts against each other.
     */
    private Long goodsPrice;
    private Long orderAmount;
    private Long promotionAmount;
    /**
     * The numeric status and its description are set separately, so changing one does not update
     * the other.
     */
    private Integer orderStatus;
    private String orderStatusDesc;
    /**
     * An opaque string carried as given; nothing here parses it.
     */
    private String customParameters;
    private String pid;
    /**
     * This Integer type and the OrderType orderType below are separate fields with no mapping
     * between them in this class, so callers must set each one they rely on.
     */
    private Integer type;
    private Date createTime;
    private Date modifyTime;
    private OrderType orderType;
    //实付金额
    private Long finalPrice;


    /**
     * Getters return the stored references directly, including the mutable Date objects.
     */
    public Long getId() {
        return id;
    }

    public String getOpenid() {
        return openid;
    }

    public Long getShareId() {
        return shareId;
    }

    public String getShareOpenid() {
        return shareOpenid;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public Integer getPurchaseRate() {
        return purchaseRate;
    }

    public Integer getShareRate() {
        return shareRate;
    }

    public Integer getParentRate() {
        return parentRate;
    }

    public Integer getGrandparentRate() {
        return grandparentRate;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getDuoCouponAmount() {
        return duoCouponAmount;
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

    public Long getPromotionAmount() {
        return promotionAmount;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getCustomParameters() {
        return customParameters;
    }

    public String getPid() {
        return pid;
    }

    public Integer getType() {
        return type;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public Long getFinalPrice() {
        return finalPrice;
    }

    /**
     * Setters accept any value, null included, and perform no validation.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setShareId(Long shareId) {
        this.shareId = shareId;
    }

    public void setShareOpenid(String shareOpenid) {
        this.shareOpenid = shareOpenid;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPurchaseRate(Integer purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public void setShareRate(Integer shareRate) {
        this.shareRate = shareRate;
    }

    public void setParentRate(Integer parentRate) {
        this.parentRate = parentRate;
    }

    public void setGrandparentRate(Integer grandparentRate) {
        this.grandparentRate = grandparentRate;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setDuoCouponAmount(Integer duoCouponAmount) {
        this.duoCouponAmount = duoCouponAmount;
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

    public void setPromotionAmount(Long promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public void setCustomParameters(String customParameters) {
        this.customParameters = customParameters;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setFinalPrice(Long finalPrice) {
        this.finalPrice = finalPrice;
    }

    @Override
    public String toString() {
        // Joins all fields in declaration order through their getters; null fields print as null,
        // and orderType prints via its own toString.
        return "OrderDao(id=" + this.getId() + ", openid=" + this.getOpenid() + ", shareId=" + this.getShareId() + ", shareOpenid=" + this.getShareOpenid() + ", goodsId=" + this.getGoodsId() + ", orderSn=" + this.getOrderSn() + ", purchaseRate=" + this.getPurchaseRate() + ", shareRate=" + this.getShareRate() + ", parentRate=" + this.getParentRate() + ", grandparentRate=" + this.getGrandparentRate() + ", goodsName=" + this.getGoodsName() + ", duoCouponAmount=" + this.getDuoCouponAmount() + ", goodsThumbnailUrl=" + this.getGoodsThumbnailUrl() + ", orderCreateTime=" + this.getOrderCreateTime() + ", goodsQuantity=" + this.getGoodsQuantity() + ", goodsPrice=" + this.getGoodsPrice() + ", orderAmount=" + this.getOrderAmount() + ", promotionAmount=" + this.getPromotionAmount() + ", orderStatus=" + this.getOrderStatus() + ", orderStatusDesc=" + this.getOrderStatusDesc() + ", customParameters=" + this.getCustomParameters() + ", pid=" + this.getPid() + ", type=" + this.getType() + ", createTime=" + this.getCreateTime() + ", modifyTime=" + this.getModifyTime() + ", orderType=" + this.getOrderType() + ", finalPrice=" + this.getFinalPrice() + ")";
    }
}
