/*
 * Stores one WeChat Pay transfer to a user's balance, with the request fields that were sent and
 * the return and result codes that came back.
 */
package com.zennerix.shop.model.wechat;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 企业付款到零钱的请求与返回记录
 */
@Data
public class WechatWithdrawRecordDao implements Serializable {
    private Long id;
    private String mchAppid;
    private String mchid;
    private String nonceStr;
    private String partnerTradeNo;
    private String openid;
    private Integer amount;
    private String desc;
    private String returnCode;
    private String returnMsg;
    private String resultCode;
    private String errCode;
    private String errCodeDes;
    private String paymentNo;
    private String paymentTime;
    private Date createTime;
}
