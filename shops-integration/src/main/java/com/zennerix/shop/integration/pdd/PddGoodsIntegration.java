/*
 * Contract for reading goods data: a paged search by query object, a batch lookup by a list of
 * goods signs, one goods detail by sign, and the goods of one theme id.
 */
package com.zennerix.shop.integration.pdd;

import com.zennerix.shop.facade.model.goods.GoodsQueryRo;
import com.zennerix.shop.model.goods.vo.Good;
import com.zennerix.shop.model.goods.vo.GoodDetail;
import com.zennerix.shop.model.goods.vo.GoodsList;

import java.util.List;

public interface PddGoodsIntegration {

    GoodsList.GoodsSearchResponse queryGoodsList(GoodsQueryRo query);

    /**
     * 查询拼多多商品信息
     */
    List<Good> queryGoodsList(List<String> goodsSignList);

    GoodDetail queryGoodDetail(String goodsSign);

    List<Good> queryThemeGoodsList(Long themeId);

}
