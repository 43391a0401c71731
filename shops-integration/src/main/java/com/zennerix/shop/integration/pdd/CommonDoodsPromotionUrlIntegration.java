package com.zennerix.shop.integration.pdd;

import com.zennerix.shop.facade.model.order.OrderVo;

/**
 * pdd.ddk.goods.promotion.url.generate
 * 商品推广链接生成接口
 */
public interface CommonDoodsPromotionUrlIntegration {
    /**
     * Builds a promotion link for one goods id; may return null.
     */
    OrderVo generate(String goodsId, String customParam);
}
