/*
 * Exposes the two access-token operations of WechatService as POST endpoints without input,
 * wrapping the returned token string in a ResultModel.
 */
package com.zennerix.shop.controller;

import com.zennerix.shop.service.WechatService;
import com.zennerix.warcar.utils.response.ResultModel;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wechat")
public class WechatController {

    @Resource
    private WechatService wechatService;

    @RequestMapping(value = "/getAccessToken", method = RequestMethod.POST)
    public ResultModel getAccessToken() {
        return new ResultModel<>(wechatService.getAccessToken());
    }

    @RequestMapping(value = "/refreshAccessToken", method = RequestMethod.POST)
    public ResultModel refreshAccessToken() {
        return new ResultModel<>(wechatService.refreshAccessToken());
    }
}
