/*
 * Holds one withdrawal record as a mutable bean: the amount and the openid it belongs to, trade
 * and payment identifiers, a status, an error code and description, and create and modify
 * timestamps. Every field is set and read through a plain setter and getter with no checks.
 * toString prints all fields through the getters. It implements Serializable so it can pass
 * through Java serialization.
 */
package com.zennerix.shop.model.wallet.dao;

import java.io.Serializable;
import java.util.Date;

public class UserWithdrawDao implements Serializable{
    private Long id;

    private String openid;

    /**
     * Wrapped Long, so it may be null, and unboxing it in a caller would then throw a
     * NullPointerException. No range or sign is enforced here.
     */
    private Long amount;

    private String partnerTradeNo;

    /**
     * Free-form String; no allowed status values are defined or checked in this class.
     */
    private String payStatus;

    private String nonceStr;

    private String paymentNo;

    /**
     * Kept as a String rather than a Date like createTime, so it is stored exactly as given and
     * never parsed or validated here.
     */
    private String paymentTime;

    /**
     * errCode and errCodeDes are independent fields; nothing requires one to be set when the other
     * is.
     */
    private String errCode;

    private String errCodeDes;

    private Date createTime;

    private Date modifyTime;

    public void setId(Long id) {
        this.id = id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setPartnerTradeNo(String partnerTradeNo) {
        this.partnerTradeNo = partnerTradeNo;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrCodeDes(String errCodeDes) {
        this.errCodeDes = errCodeDes;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Long getId() {
        return id;
    }

    public String getOpenid() {
        return openid;
    }
    public Long getAmount() {
        return amount;
    }

    public String getPartnerTradeNo() {
        return partnerTradeNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrCodeDes() {
        return errCodeDes;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    @Override
    public String toString() {
        // Prints null for unset fields rather than throwing, and shows nonceStr and every other
        // field in full.
        return "UserWithdrawDao(id=" + this.getId() + ", openid=" + this.getOpenid() + ", amount=" + this.getAmount() + ", partnerTradeNo=" + this.getPartnerTradeNo() + ", payStatus=" + this.getPayStatus() + ", nonceStr=" + this.getNonceStr() + ", paymentNo=" + this.getPaymentNo() + ", paymentTime=" + this.getPaymentTime() + ", errCode=" + this.getErrCode() + ", errCodeDes=" + this.getErrCodeDes() + ", createTime=" + this.getCreateTime() + ", modifyTime=" + this.getModifyTime() + ")";
    }
}
