package com.zennerix.shop.dal.base;

import tk.mybatis.mapper.common.Mapper;

/**
 * 通用 mapper
 */
public interface BaseMapper<T> extends Mapper<T> {
}
