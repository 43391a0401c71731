package com.zennerix.shop.integration.pdd;

import com.zennerix.shop.facade.model.order.OrderVo;

/**
 * 生成多多进宝商品推广链接
 */
public interface CommonGoodsPromotionUrlIntegration {

    /**
     * 生成多多进宝商品推广链接
     *
     * @param goodsSign 商品sign
     */
    OrderVo generate(String goodsSign, String pid);

}
