/*
 * Declares external calls: trading a login code for a WechatLoginReturn, getting or refreshing an
 * access token, and sending a template message.
 */
package com.zennerix.shop.service;

import com.zennerix.shop.model.user.dto.WechatLoginReturn;
import com.zennerix.shop.model.wechat.SendTemplateMessageRo;

/**
 * 微信接口
 */
public interface WechatService {

    WechatLoginReturn code2Session(String code);

    String getAccessToken();

    String refreshAccessToken();

    void sendTemplateMessage(SendTemplateMessageRo ro);
}
