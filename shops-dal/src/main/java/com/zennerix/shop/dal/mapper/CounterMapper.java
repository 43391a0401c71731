/*
 * Persists a CounterDao through MyBatis; save returns the affected-row count.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.model.counter.CounterDao;

public interface CounterMapper {

    int save(CounterDao counterDao);
}
