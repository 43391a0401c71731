/*
 * Spring component that forwards order calls to the injected OrderService. Each of its three
 * methods passes its OrderDto through unchanged and returns the facade's untyped ResultModel, with
 * no checks in this layer.
 */
package com.zennerix.shop.integration;

import com.zennerix.shop.facade.OrderService;
import com.zennerix.shop.facade.model.order.OrderDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderServiceIntegration {

    @Autowired
    private OrderService orderService;

    public ResultModel add(OrderDto dto) {
        return orderService.add(dto);
    }

    public ResultModel deleteAbandonOrder(OrderDto dto) {
        return orderService.deleteAbandonOrder(dto);
    }

    public ResultModel synchronizeOrder(OrderDto dto) {
        return orderService.synchronizeOrder(dto);
    }
}
