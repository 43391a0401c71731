// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.shopmanager.facade.model;

import java.io.Serializable;

/**
 * Stand-in for the shop-manager admin service's rebate config of one goods: the profit shares in
 * percent (self purchase, share, inviter, inviter's inviter), the platform profit and the final
 * price of a free goods.
 */
public class RebateConfigDTO implements Serializable {

    private Long goodsId;
    private Integer selfPurchase;
    private Integer share;
    private Integer pre;
    private Integer pre2;
    private Double platformProfit;
    private Long finalPrice;

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getSelfPurchase() {
        return selfPurchase;
    }

    public void setSelfPurchase(Integer selfPurchase) {
        this.selfPurchase = selfPurchase;
    }

    public Integer getShare() {
        return share;
    }

    public void setShare(Integer share) {
        this.share = share;
    }

    public Integer getPre() {
        return pre;
    }

    public void setPre(Integer pre) {
        this.pre = pre;
    }

    public Integer getPre2() {
        return pre2;
    }

    public void setPre2(Integer pre2) {
        this.pre2 = pre2;
    }

    public Double getPlatformProfit() {
        return platformProfit;
    }

    public void setPlatformProfit(Double platformProfit) {
        this.platformProfit = platformProfit;
    }

    public Long getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(Long finalPrice) {
        this.finalPrice = finalPrice;
    }
}
