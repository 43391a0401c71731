/*
 * Pairs an openid with a Long amount; both start null, only their setters change them, and there
 * is no equals, hashCode or toString override.
 */
package com.zennerix.shop.model.friend.vo;

import java.io.Serializable;

public class OpenidAndAmount implements Serializable {

    private String openid;
    private Long amount;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getOpenid() {
        return openid;
    }

    public Long getAmount() {
        return amount;
    }
}
