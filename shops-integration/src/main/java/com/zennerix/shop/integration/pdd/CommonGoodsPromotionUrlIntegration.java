package com.zennerix.shop.integration.pdd;

import com.zennerix.shop.facade.model.order.OrderVo;

/**
 * pdd.ddk.goods.promotion.url.generate
 * 商品推广链接生成接口
 * 生成多多进宝商品推广链接
 */
public interface CommonGoodsPromotionUrlIntegration {

    /**
     * 生成多多进宝商品推广链接
     * Builds a promotion link for one goods id; may return null.
     *
     * @param goodsId     商品id
     * @param customParam 自定义参数
     */
    OrderVo generate(String goodsId, String customParam);

}
