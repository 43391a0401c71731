/*
 * Binds properties under the wechat prefix to the mini-program and merchant settings, with Lombok
 * accessors.
 */
package com.zennerix.shop.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 微信小程序与商户配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "wechat")
public class WechatConfig {
    private String appId;
    private String appSecret;
    /** 商户号 */
    private String mchId;
    /** 商户支付密钥 */
    private String mchKey;
    /** 商户证书（PKCS12），为空时不带证书 */
    private String certPath;
    /** 企业付款 */
    private String payPersonUrl = "https://api.mch.weixin.qq.com/mmpaymkttransfers/promotion/transfers";
    /** 企业付款查询 */
    private String payQueryUrl = "https://api.mch.weixin.qq.com/mmpaymkttransfers/gettransferinfo";
    /** code 换 session */
    private String loginUrl = "https://api.weixin.qq.com/sns/jscode2session";
    /**
     * Each endpoint defaults to the public WeChat API and can be overridden by a wechat property
     * of the matching name, such as wechat.access-token-url under Spring Boot's relaxed binding. A
     * property that is not set keeps the default shown here.
     */
    private String accessTokenUrl = "https://api.weixin.qq.com/cgi-bin/token";
    private String templateMessageUrl = "https://api.weixin.qq.com/cgi-bin/message/wxopen/template/send";
    /** 助力完成模板消息 */
    private String boostTemplateId;
}
