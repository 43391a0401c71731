package com.zennerix.shop.model.user.dto;

import java.io.Serializable;

/**
 * Every field here is a String, errcode included, so codes must be compared with equals and parsed
 * before any numeric check.
 */
public class WechatLoginReturn implements Serializable {

    private String openid;

    /**
     * The getter and setter derive the bean property name unioinid from this spelling, so renaming
     * them changes the name any property-based mapping looks for.
     */
    private String unioinid;

    private String sessionkey;

    private String errcode;

    private String errMsg;

    public String getOpenid() {
        return openid;
    }

    public String getUnioinid() {
        return unioinid;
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

    public void setUnioinid(String unioinid) {
        this.unioinid = unioinid;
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
        return "WechatLoginReturn(openid=" + this.getOpenid() + ", unioinid=" + this.getUnioinid() + ", sessionkey=" + this.getSessionkey() + ", errcode=" + this.getErrcode() + ", errMsg=" + this.getErrMsg() + ")";
    }
}
