package com.zennerix.shop.integration.pdd;

import com.zennerix.shop.facade.model.order.OrderDto;
import com.zennerix.shop.facade.model.order.PddOrderList;

/**
 * Fetches Pinduoduo orders updated within a time window, one page per call.
 */
public interface OrderIncrementGetIntegration {

    /**
     * 获取增量订单
     *
     * @param dto         订单Dto
     * @param returnCount 是否返回总记录数
     * @return 增量订单
     */
    PddOrderList getIncrementOrder(OrderDto dto, Boolean returnCount);
}
