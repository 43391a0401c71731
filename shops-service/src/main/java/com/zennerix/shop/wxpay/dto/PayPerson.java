/*
 * Request for a merchant payment to a user: built with the merchant appid and id, then signed in
 * place with the merchant key taken from WechatConfig.
 */
package com.zennerix.shop.wxpay.dto;

import com.zennerix.shop.config.WechatConfig;
import com.zennerix.shop.wxpay.WxPayUtil;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业付款请求
 */
@Data
@NoArgsConstructor
public class PayPerson {
    private String mchAppid;
    private String mchid;
    private String nonceStr;
    private String sign;
    private String partnerTradeNo;
    private String openid;
    private String checkName;
    private Integer amount;
    private String desc;
    private String spbillCreateIp;

    public PayPerson(String mchAppid, String mchid) {
        this.mchAppid = mchAppid;
        this.mchid = mchid;
    }

    public void createSign(WechatConfig config) throws Exception {
        // Clearing sign first means WxPayUtil.createSign, which receives this object, never sees
        // an earlier signature.
        this.sign = null;
        this.sign = WxPayUtil.createSign(this, config.getMchKey(), true);
    }
}
