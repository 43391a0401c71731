/*
 * Declares the boost operations for an openid: listing free goods and the page type, creating a
 * boost, reading a boost's detail and applying a boost to a boost id.
 */
package com.zennerix.shop.service;

import com.zennerix.shop.facade.model.boost.BoostDetailVo;
import com.zennerix.shop.facade.model.boost.CreateBoostRo;
import com.zennerix.shop.facade.model.goods.FreeGoodsVo;

/**
 * 助力
 */
public interface BoostService {

    FreeGoodsVo list(String openid);

    BoostDetailVo getDetail(String openid, Long boostId);

    void boost(String openid, Long boostId);

    Long createBoost(CreateBoostRo createBoostRo);

    FreeGoodsVo.PageType boostStatus(String openid);
}
