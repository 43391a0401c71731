/*
 * Query request for a merchant payment by partner trade number, signed in place with the merchant
 * key; createSign blanks sign before computing it.
 */
package com.zennerix.shop.wxpay.dto;

import com.zennerix.shop.config.WechatConfig;
import com.zennerix.shop.wxpay.WxPayUtil;
import lombok.Data;

/**
 * 企业付款查询请求
 */
@Data
public class TransferinfoDto {
    private String nonceStr;
    private String sign;
    private String partner_trade_no;
    private String mch_id;
    private String appid;

    public void createSign(WechatConfig config) throws Exception {
        this.sign = null;
        this.sign = WxPayUtil.createSign(this, config.getMchKey(), true);
    }
}
