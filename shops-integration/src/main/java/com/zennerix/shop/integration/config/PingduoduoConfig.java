/*
 * Binds the Pinduoduo open-platform settings from properties and builds the common parameters that
 * each request starts from. Each status array comes from a comma-separated property with a
 * default; SpEL splits it and Spring converts it, so the default "0,1,2,3,5" becomes [0, 1, 2, 3,
 * 5]. The gateway URL is not kept on this bean. It is written to the static PddConstants.URL when
 * Spring injects it, so it is set only once this bean has been created.
 */
package com.zennerix.shop.integration.config;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 拼多多开放平台配置
 */
@Component
public class PingduoduoConfig {

    @Value("${pdd.client_id}")
    private String clientId;

    @Value("${pdd.client_secret}")
    private String clientSecret;

    /** 默认推广位 */
    @Value("${pdd.default_pid}")
    private String defaultPid;

    /** 已售出的订单状态：已支付、已成团、确认收货、审核成功、已结算 */
    @Value("#{'${pdd.status.sold:0,1,2,3,5}'.split(',')}")
    private Integer[] sold;

    /** 已失效的订单状态：未支付、审核失败、非推广商品、已处罚 */
    @Value("#{'${pdd.status.invalid:-1,4,8,10}'.split(',')}")
    private Integer[] invalid;

    /** 返现中的订单状态 */
    @Value("#{'${pdd.status.cashbacking:0,1,2,3}'.split(',')}")
    private Integer[] cashbacking;

    /** 已返现的订单状态 */
    @Value("#{'${pdd.status.cashbacked:5}'.split(',')}")
    private Integer[] cashbacked;

    /**
     * 网关地址
     */
    @Value("${pdd.url:https://gw-api.pinduoduo.com/api/router}")
    public void setUrl(String url) {
        PddConstants.URL = url;
    }

    /**
     * 公共参数，每次返回新的可修改 map
     */
    public Map<String, String> getCommonParam() {
        Map<String, String> param = new HashMap<>();
        param.put("client_id", clientId);
        param.put("data_type", "JSON");
        // The timestamp is in whole seconds, for example 5999 ms becomes "5". A new map on each
        // call keeps each request's timestamp and later additions, such as sign, separate from
        // other requests.
        param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return param;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getDefaultPid() {
        return defaultPid;
    }

    /**
     * The getters return the bound arrays themselves, so a caller that changes an element changes
     * it for every other caller too.
     */
    public Integer[] getSold() {
        return sold;
    }

    public Integer[] getInvalid() {
        return invalid;
    }

    public Integer[] getCashbacking() {
        return cashbacking;
    }

    public Integer[] getCashbacked() {
        return cashbacked;
    }
}
