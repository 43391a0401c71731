/*
 * Feign client for order operations on shops-service; every call is a POST to a path under /order
 * with its argument serialized as the JSON body.
 */
package com.zennerix.shop.facade;

import com.zennerix.shop.facade.model.order.OrderDto;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "shops-service")
public interface OrderService {
    @RequestMapping(value = "/order/add", method = RequestMethod.POST)
    ResultModel add(@RequestBody OrderDto orderDto);

    @RequestMapping(value = "/order/deleteAbandonOrder", method = RequestMethod.POST)
    ResultModel deleteAbandonOrder(@RequestBody OrderDto orderDTO);

    @RequestMapping(value = "/order/synchronizeOrder", method = RequestMethod.POST)
    ResultModel synchronizeOrder(@RequestBody OrderDto orderDTO);

    /**
     * Takes a bare list of goods keys as the body, sent as a JSON array, rather than an OrderDto.
     */
    @RequestMapping(value = "/order/statisticsSoldGoodsNum", method = RequestMethod.POST)
    ResultModel statisticsSoldGoodsNum(@RequestBody List<String> goodsKeys);

    /**
     * The untyped ResultModel leaves callers to cast the returned payload themselves.
     */
    @RequestMapping(value = "/order/find", method = RequestMethod.POST)
    ResultModel find(@RequestBody OrderDto orderDto);

}
