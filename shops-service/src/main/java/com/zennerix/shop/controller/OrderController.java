/*
 * Exposes order operations under /order, each a POST that delegates to OrderService. The add and
 * find endpoints validate the body against CommonDto validation groups. The endpoints for
 * abandoned orders, synchronization and sold-goods counts take their bodies without validation.
 */
package com.zennerix.shop.controller;

import com.zennerix.shop.facade.model.common.CommonDto;
import com.zennerix.shop.facade.model.order.OrderDto;
import com.zennerix.shop.service.OrderService;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/order")
public class OrderController {

    @Resource
    private OrderService orderService;

    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public ResultModel add(@Validated(CommonDto.Common.class) @RequestBody OrderDto orderDto) {
        return new ResultModel<>(orderService.add(orderDto));
    }

    /**
     * 删除 startUpdateTime（秒）之前创建且从未同步到的订单
     */
    @RequestMapping(value = "/deleteAbandonOrder", method = RequestMethod.POST)
    public ResultModel deleteAbandonOrder(@RequestBody OrderDto orderDto) {
        // Converts seconds to milliseconds for Date; for example, 90 becomes 90000. A missing
        // startUpdateTime fails while unboxing, and ShopsExceptionHandler reports it as a system
        // error.
        orderService.deleteAbandonOrder(new Date(orderDto.getStartUpdateTime() * 1000));
        return new ResultModel<>();
    }

    @RequestMapping(value = "/synchronizeOrder", method = RequestMethod.POST)
    public ResultModel synchronizeOrder(@RequestBody OrderDto orderDto) {
        orderService.synchronizeOrder(orderDto);
        return new ResultModel<>();
    }

    /**
     * Takes a bare JSON array of strings as the body, not an OrderDto.
     */
    @RequestMapping(value = "/statisticsSoldGoodsNum", method = RequestMethod.POST)
    public ResultModel statisticsSoldGoodsNum(@RequestBody List<String> goodsKeys) {
        return new ResultModel<>(orderService.statisticsSoldGoodsNum(goodsKeys));
    }

    /**
     * Validates against the Order group instead of the Common group used by add.
     */
    @RequestMapping(value = "/find", method = RequestMethod.POST)
    public ResultModel find(@Validated(CommonDto.Order.class) @RequestBody OrderDto orderDto) {
        return new ResultModel<>(orderService.find(orderDto));
    }
}
