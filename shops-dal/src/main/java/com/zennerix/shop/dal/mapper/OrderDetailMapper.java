/*
 * MyBatis mapper that saves, updates and loads OrderDetailDao rows; findById binds its argument
 * under the name id.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.model.order.dao.OrderDetailDao;

import org.apache.ibatis.annotations.Param;

public interface OrderDetailMapper {

    int save(OrderDetailDao detail);

    /**
     * 更新订单详情
     *
     * @param orderDetailDao
     * @return
     */
    int update(OrderDetailDao orderDetailDao);

    OrderDetailDao findById(@Param(value = "id") Long id);
}
