/*
 * Feign client for sharing on shops-service: add posts a CommonDto and gets back a Long, and
 * callback reports back for an openid.
 */
package com.zennerix.shop.facade;

import com.zennerix.shop.facade.model.common.CommonDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "shops-service")
public interface UserShareService {

    @RequestMapping(value = "/share/add", method = RequestMethod.POST)
    ResultModel<Long> add(@RequestBody CommonDto commonDto);

    /**
     * Sends openid as a query parameter on a POST, so this call carries no request body.
     */
    @RequestMapping(value = "/share/callback", method = RequestMethod.POST)
    ResultModel callback(@RequestParam("openid") String openid);

}
