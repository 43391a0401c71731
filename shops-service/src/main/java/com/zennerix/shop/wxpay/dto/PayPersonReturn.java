/*
 * Holds a merchant payment response: return and result codes, error details, and the payment
 * number and time.
 */
package com.zennerix.shop.wxpay.dto;

import lombok.Data;

/**
 * 企业付款返回
 */
@Data
public class PayPersonReturn {
    private String returnCode;
    private String returnMsg;
    private String mchAppid;
    private String mchid;
    private String nonceStr;
    private String resultCode;
    private String errCode;
    private String errCodeDes;
    private String partnerTradeNo;
    private String paymentNo;
    private String paymentTime;
}
