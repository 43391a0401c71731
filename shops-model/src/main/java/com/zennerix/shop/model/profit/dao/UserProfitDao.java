/*
 * Holds one profit record as a mutable bean: an id, three identifier strings, a profit type and
 * amount, order details and two timestamps. Each field is read and written through a plain getter
 * and setter with no validation or defaults. It implements Serializable so instances can pass
 * through Java serialization, and toString prints every field by way of the getters. Nothing here
 * links fields to one another, so any rule such as orderId matching orderSn is left to callers.
 */
package com.zennerix.shop.model.profit.dao;

import java.io.Serializable;
import java.util.Date;

public class UserProfitDao implements Serializable{
    private Long id;

    private String openid;

    private String orderParentOpenid;

    private String profitType;

    /**
     * Wrapped Long, so an unset amount stays null, and a caller that unboxes it to long then gets
     * a NullPointerException. No unit, sign or range is enforced here.
     */
    private Long profitAmount;

    private Long orderId;

    private String orderSn;

    private String orderOwnerOpenid;

    /**
     * Held as a String while orderId is a Long, so the two kinds of id are not interchangeable
     * without conversion.
     */
    private String goodsId;

    /**
     * Integer with no set of allowed codes defined in this class; any value, null included, is
     * stored as given.
     */
    private Integer orderStatus;

    private Date createTime;

    private Date modifyTime;

    public Long getId() {
        return id;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOrderParentOpenid() {
        return orderParentOpenid;
    }

    public String getProfitType() {
        return profitType;
    }

    public Long getProfitAmount() {
        return profitAmount;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderOwnerOpenid() {
        return orderOwnerOpenid;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    /**
     * Returns the stored Date itself rather than a copy, so a caller that mutates it also changes
     * this record; setCreateTime likewise keeps the caller's own instance.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrderParentOpenid(String orderParentOpenid) {
        this.orderParentOpenid = orderParentOpenid;
    }

    public void setProfitType(String profitType) {
        this.profitType = profitType;
    }

    public void setProfitAmount(Long profitAmount) {
        this.profitAmount = profitAmount;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderOwnerOpenid(String orderOwnerOpenid) {
        this.orderOwnerOpenid = orderOwnerOpenid;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    @Override
    public String toString() {
        // Unset fields appear as the text null through string concatenation, so this does not
        // throw on a partly filled record; Date fields print through Date.toString in the default
        // time zone.
        return "UserProfitDao(id=" + this.getId() + ", openid=" + this.getOpenid() + ", orderParentOpenid=" + this.getOrderParentOpenid() + ", profitType=" + this.getProfitType() + ", profitAmount=" + this.getProfitAmount() + ", orderId=" + this.getOrderId() + ", orderSn=" + this.getOrderSn() + ", orderOwnerOpenid=" + this.getOrderOwnerOpenid() + ", goodsId=" + this.getGoodsId() + ", orderStatus=" + this.getOrderStatus() + ", createTime=" + this.getCreateTime() + ", modifyTime=" + this.getModifyTime() + ")";
    }
}
