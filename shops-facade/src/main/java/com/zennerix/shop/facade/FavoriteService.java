/*
 * Feign client for favorites on shops-service: add and cancel post a CommonDto body, and list
 * returns the user's favorited goods as GoodsVo items.
 */
package com.zennerix.shop.facade;

import com.zennerix.shop.facade.model.common.CommonDto;
import com.zennerix.shop.facade.model.goods.GoodsVo;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "shops-service")
public interface FavoriteService {

    @RequestMapping(value = "/favorite/add", method = RequestMethod.POST)
    ResultModel add(@RequestBody CommonDto commonDto);

    @RequestMapping(value = "/favorite/cancel", method = RequestMethod.POST)
    ResultModel cancel(@RequestBody CommonDto commonDto);

    /**
     * Although this is a POST, openid travels as a query parameter rather than in a body, so the
     * request carries no body.
     */
    @RequestMapping(value = "/favorite/list", method = RequestMethod.POST)
    ResultModel<List<GoodsVo>> list(@RequestParam("openid") String openid);
}
