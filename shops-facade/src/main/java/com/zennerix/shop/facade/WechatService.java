/*
 * Feign client that asks shops-service for a WeChat access token or for a refreshed one; both
 * calls are parameterless POSTs, so they send no body, and return an untyped ResultModel.
 */
package com.zennerix.shop.facade;

import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "shops-service")
public interface WechatService {

    @RequestMapping(value = "/wechat/getAccessToken", method = RequestMethod.POST)
    ResultModel getAccessToken();

    @RequestMapping(value = "/wechat/refreshAccessToken", method = RequestMethod.POST)
    ResultModel refreshAccessToken();
}
