/*
 * Bundles the three inputs intercept reads for one order; the order object itself is changed in
 * place when a free order is downgraded.
 */
package com.zennerix.shop.interceptors.profit;

import com.zennerix.shop.facade.model.order.PddOrderInfo;
import com.zennerix.shop.model.RebateConfig;
import com.zennerix.shop.model.order.dao.OrderDao;
import lombok.Data;

/**
 * 收益计算的输入：拼多多订单、下单时的分佣比例、本地订单
 */
@Data
public class ProfitRequestModel {
    private PddOrderInfo pddOrderInfo;
    private RebateConfig rebateConfig;
    private OrderDao orderDao;
}
