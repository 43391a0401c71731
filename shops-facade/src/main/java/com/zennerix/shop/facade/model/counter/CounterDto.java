/*
 * Holds the parameters of a counter request: a click type, the user openid, a landing page id, a
 * redirect URL and two marketing log ids. Each field is exposed through plain setters and getters,
 * with no validation or defaults.
 */
package com.zennerix.shop.facade.model.counter;

import java.io.Serializable;

/**
 * counter.udf 请求参数
 *
 */
public class CounterDto implements Serializable {

    /**
     * 暂不明确，保留字段
     */
    private String bxmId;

    /**
     * 标识点击
     */
    private String type;

    /**
     * 用户唯一标识
     */
    private String openid;

    /**
     * 落地页唯一标志
     */
    private String articleId;

    /**
     * 重定向URL
     */
    private String redirectUrl;

    /**
     * 即时转化营销日志id
     */
    private String bxm_id;

    /**
     * This field is separate from bxm_id, and each pair of accessors touches only its own field.
     */
    public void setBxmId(String bxmId) {
        this.bxmId = bxmId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * Writes only bxm_id, so setting it leaves bxmId null. Callers must read the getter that
     * matches the setter that was filled.
     */
    public void setBxm_id(String bxm_id) {
        this.bxm_id = bxm_id;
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

    public String getArticleId() {
        return articleId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getBxm_id() {
        return bxm_id;
    }

}
