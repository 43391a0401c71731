/*
 * Holds a merchant payment query response: status, reason, recipient openid, paid amount and
 * transfer time, next to the return and result codes.
 */
package com.zennerix.shop.wxpay.dto;

import lombok.Data;

/**
 * 企业付款查询返回
 */
@Data
public class TransferinfoReturn {
    private String returnCode;
    private String returnMsg;
    private String resultCode;
    private String errCode;
    private String errCodeDes;
    private String partnerTradeNo;
    private String detailId;
    private String status;
    private String reason;
    private String openid;
    private Integer paymentAmount;
    private String transferTime;
}
