/*
 * Holds one login reply as five plain String fields, openid, unionid, session key, error code and
 * error message, each read and written through its own getter and setter, with no checks or
 * defaults, so any field left unset stays null.
 */
package com.zennerix.shop.model.user.dto;

import java.io.Serializable;

/**
 * Every field here is a String, errcode included, so codes must be compared with equals and parsed
 * before any numeric check.
 */
public class WechatLoginReturn implements Serializable {

    private String openid;

    private String unionid;

    private String sessionkey;

    private String errcode;

    private String errMsg;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        // Builds the text from the getters in declaration order, session key included; string
        // concatenation renders an unset field as the word null rather than failing.
        return "WechatLoginReturn(openid=" + this.getOpenid() + ", unionid=" + this.getUnionid() + ", sessionkey=" + this.getSessionkey() + ", errcode=" + this.getErrcode() + ", errMsg=" + this.getErrMsg() + ")";
    }
}
