package com.zennerix.shop.model;

/**
 * 订单类型：0元购 / 普通
 */
public enum OrderType {
    FREE,
    NORMAL
}
