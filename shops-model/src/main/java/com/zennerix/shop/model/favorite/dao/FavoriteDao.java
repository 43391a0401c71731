/*
 * Holds one favourite record that links an openid to a goods id, with its own id and creation
 * time. Setters fill the fields, and toString reads them back through the getters.
 */
package com.zennerix.shop.model.favorite.dao;

import java.io.Serializable;
import java.util.Date;

public class FavoriteDao implements Serializable {
    private Long id;
    private String openid;
    /**
     * Kept as a String here, whereas RebateConfig keys goods by a Long goodsId, so comparing the
     * two needs a conversion.
     */
    private String goodsId;
    private Date createTime;

    public Long getId() {
        return id;
    }

    public String getOpenid() {
        return openid;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "FavoriteDao(id=" + this.getId() + ", openid=" + this.getOpenid() + ", goodsId=" + this.getGoodsId() + ", createTime=" + this.getCreateTime() + ")";
    }
}
