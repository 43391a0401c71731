/*
 * Pairs a String goods id with an Integer count; toString prints both through the getters and
 * shows null for unset values.
 */
package com.zennerix.shop.model.goods.vo;

import java.io.Serializable;

public class GoodsCount implements Serializable {

    private String goodsId;
    /**
     * A boxed Integer, so it stays null until set, and unboxing an unset value throws
     * NullPointerException.
     */
    private Integer num;

    public String getGoodsId() {
        return goodsId;
    }

    public Integer getNum() {
        return num;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "GoodsCount(goodsId=" + this.getGoodsId() + ", num=" + this.getNum() + ")";
    }
}
