/*
 * Carries the user openid, a goods id and three paging values shared by requests. Bean Validation
 * groups choose which fields must be non-blank: the Order and Openid groups check only openid,
 * while the Common group checks both openid and goodsId. The paging fields have no constraints and
 * stay null unless set.
 */
package com.zennerix.shop.facade.model.common;

import java.io.Serializable;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 公共参数Dto
 *
 */
public class CommonDto implements Serializable {

    /** 用户唯一标识 */
    @NotBlank(message = "openid不能为空", groups = {Common.class, Openid.class, Order.class})
    protected String openid;

    /** 商品ID*/
    @NotBlank(message = "商品Id不能为空", groups = Common.class)
    protected String goodsId;

    /** 翻页使用，表示页码位置 */
    protected Integer pageStart;

    /** 翻页使用，表示每页的大小 */
    protected Integer pageNum;

    /** 翻页使用 */
    protected Integer pageSize;

    /**
     * Leaves every field null until the setters fill it.
     */
    public CommonDto() {
    }

    public String getOpenid() {
        return this.openid;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public Integer getPageStart() {
        return this.pageStart;
    }

    public Integer getPageNum() {
        return this.pageNum;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPageStart(Integer pageStart) {
        this.pageStart = pageStart;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Unset fields print as null, so a fresh instance gives openid=null, goodsId=null and so on
     * through pageSize=null.
     */
    public String toString() {
        return "CommonDto(openid=" + this.getOpenid() + ", goodsId=" + this.getGoodsId() + ", pageStart=" + this.getPageStart() + ", pageNum=" + this.getPageNum() + ", pageSize=" + this.getPageSize() + ")";
    }

    /**
     * These marker interfaces serve only as validation group keys. Validating with none of them,
     * which means the default group, checks neither constraint above.
     */
    public interface Order {
    }

    public interface Openid {
    }

    /**
     * Selecting this group makes both openid and goodsId required, so whitespace-only values fail
     * as well.
     */
    public interface Common {
    }
}
