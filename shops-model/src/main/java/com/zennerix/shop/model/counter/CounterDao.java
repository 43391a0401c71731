/*
 * Carries one counter record with an id, a bxmId, a type string, an openid and a creation time.
 * Values pass through plain getters and setters with no validation or derived values.
 */
package com.zennerix.shop.model.counter;

import java.io.Serializable;
import java.util.Date;

public class CounterDao implements Serializable {
    private Long id;
    private String bxmId;
    private String type;
    private String openid;
    /**
     * A mutable java.util.Date reference; the getter and setter hand the same object in and out
     * without copying it.
     */
    private Date createTime;

    public Long getId() {
        return id;
    }

    public String getBxmId() {
        return bxmId;
    }

    public String getType() {
        return type;
    }

    public String getOpenid() {
        return openid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBxmId(String bxmId) {
        this.bxmId = bxmId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
