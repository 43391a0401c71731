/*
 * Declares order operations: creating from an OrderDto, syncing external order state, paged
 * search, deleting abandoned orders against a cutoff date and counting sold units per goods id.
 */
package com.zennerix.shop.service;

import com.zennerix.shop.facade.model.common.Page;
import com.zennerix.shop.facade.model.order.OrderDto;
import com.zennerix.shop.facade.model.order.OrderSearchVo;
import com.zennerix.shop.facade.model.order.OrderVo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 订单
 */
public interface OrderService {

    OrderVo add(OrderDto dto);

    void deleteAbandonOrder(Date date);

    void synchronizeOrder(OrderDto dto);

    Map<String, Integer> statisticsSoldGoodsNum(List<String> goodsId);

    Page<OrderSearchVo> find(OrderDto dto);
}
