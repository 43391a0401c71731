/*
 * Holds extra detail for one order: a batch number, a promotion rate, a series of Long timestamps
 * for the order's stages, channel and group identifiers, a sign string, a point time, a return
 * status and a type. Like OrderDao it is a plain mutable holder: setters store values unchecked,
 * and getters return them as they are. It holds no reference to an OrderDao and does not check
 * that the stage times are in order. toString joins every field through its getter.
 */
package com.zennerix.shop.model.order.dao;

import java.io.Serializable;

public class OrderDetailDao implements Serializable {

    private Long id;
    private String batchNo;
    /**
     * A Long here, whereas OrderDao keeps its rates as Integer, so copying between them needs a
     * narrowing or widening conversion.
     */
    private Long promotionRate;
    /**
     * The stage times from pay to settle are independent Longs; a null means that stage was never
     * set on this object, and no ordering between them is enforced.
     */
    private Long orderPayTime;
    private Long orderGroupSuccessTime;
    private Long orderReceiveTime;
    private Long orderVerifyTime;
    private Long orderSettleTime;
    private Long orderModifyAt;
    private Integer matchChannel;
    /**
     * Three Long identifiers stored as given; none is derived from another.
     */
    private Long groupId;
    private Long authDuoId;
    private Long zsDuoId;
    private String cpsSign;
    /**
     * A String, unlike the Long time fields around it, so it cannot be compared with them
     * numerically without parsing.
     */
    private String urlLastGenerateTime;
    private Long pointTime;
    /**
     * A boxed Integer like matchChannel and type, so unboxing an unset value throws
     * NullPointerException.
     */
    private Integer returnStatus;
    /**
     * Independent of OrderDao's type field; the class does not tie the two together.
     */
    private Integer type;

    public Long getId() {
        return id;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public Long getPromotionRate() {
        return promotionRate;
    }

    public Long getOrderPayTime() {
        return orderPayTime;
    }

    public Long getOrderGroupSuccessTime() {
        return orderGroupSuccessTime;
    }

    public Long getOrderReceiveTime() {
        return orderReceiveTime;
    }

    public Long getOrderVerifyTime() {
        return orderVerifyTime;
    }

    public Long getOrderSettleTime() {
        return orderSettleTime;
    }

    public Long getOrderModifyAt() {
        return orderModifyAt;
    }

    public Integer getMatchChannel() {
        return matchChannel;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getAuthDuoId() {
        return authDuoId;
    }

    public Long getZsDuoId() {
        return zsDuoId;
    }

    public String getCpsSign() {
        return cpsSign;
    }

    public String getUrlLastGenerateTime() {
        return urlLastGenerateTime;
    }

    public Long getPointTime() {
        return pointTime;
    }

    public Integer getReturnStatus() {
        return returnStatus;
    }

    public Integer getType() {
        return type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setPromotionRate(Long promotionRate) {
        this.promotionRate = promotionRate;
    }

    public void setOrderPayTime(Long orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public void setOrderGroupSuccessTime(Long orderGroupSuccessTime) {
        this.orderGroupSuccessTime = orderGroupSuccessTime;
    }

    public void setOrderReceiveTime(Long orderReceiveTime) {
        this.orderReceiveTime = orderReceiveTime;
    }

    public void setOrderVerifyTime(Long orderVerifyTime) {
        this.orderVerifyTime = orderVerifyTime;
    }

    public void setOrderSettleTime(Long orderSettleTime) {
        this.orderSettleTime = orderSettleTime;
    }

    public void setOrderModifyAt(Long orderModifyAt) {
        this.orderModifyAt = orderModifyAt;
    }

    public void setMatchChannel(Integer matchChannel) {
        this.matchChannel = matchChannel;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setAuthDuoId(Long authDuoId) {
        this.authDuoId = authDuoId;
    }

    public void setZsDuoId(Long zsDuoId) {
        this.zsDuoId = zsDuoId;
    }

    public void setCpsSign(String cpsSign) {
        this.cpsSign = cpsSign;
    }

    public void setUrlLastGenerateTime(String urlLastGenerateTime) {
        this.urlLastGenerateTime = urlLastGenerateTime;
    }

    public void setPointTime(Long pointTime) {
        this.pointTime = pointTime;
    }

    public void setReturnStatus(Integer returnStatus) {
        this.returnStatus = returnStatus;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order via getters, with null for any unset field.
        return "OrderDetailDao(id=" + this.getId() + ", batchNo=" + this.getBatchNo() + ", promotionRate=" + this.getPromotionRate() + ", orderPayTime=" + this.getOrderPayTime() + ", orderGroupSuccessTime=" + this.getOrderGroupSuccessTime() + ", orderReceiveTime=" + this.getOrderReceiveTime() + ", orderVerifyTime=" + this.getOrderVerifyTime() + ", orderSettleTime=" + this.getOrderSettleTime() + ", orderModifyAt=" + this.getOrderModifyAt() + ", matchChannel=" + this.getMatchChannel() + ", groupId=" + this.getGroupId() + ", authDuoId=" + this.getAuthDuoId() + ", zsDuoId=" + this.getZsDuoId() + ", cpsSign=" + this.getCpsSign() + ", urlLastGenerateTime=" + this.getUrlLastGenerateTime() + ", pointTime=" + this.getPointTime() + ", returnStatus=" + this.getReturnStatus() + ", type=" + this.getType() + ")";
    }
}
