/*
 * Declares the goods queries: paged listing and search from a GoodsQueryRo, detail by goods id,
 * theme lists and goods pools by pool id, and pop entries. trans2Vo converts one Good into a
 * GoodsVo using free goods ids and rebate configs keyed by string that the caller supplies.
 */
package com.zennerix.shop.service;

import com.zennerix.shop.facade.model.common.Page;
import com.zennerix.shop.facade.model.goods.GoodsDetailVo;
import com.zennerix.shop.facade.model.goods.GoodsPoolVO;
import com.zennerix.shop.facade.model.goods.GoodsQueryRo;
import com.zennerix.shop.facade.model.goods.GoodsVo;
import com.zennerix.shop.facade.model.goods.ThemeGoodsVo;
import com.zennerix.shop.model.RebateConfig;
import com.zennerix.shop.model.goods.vo.Good;

import java.util.List;
import java.util.Map;

/**
 * 商品
 */
public interface GoodsService {

    Page<GoodsVo> getList(GoodsQueryRo goodsQueryRo);

    GoodsDetailVo getDetail(String goodId);

    Page<GoodsVo> search(GoodsQueryRo goodsQueryRo);

    GoodsVo trans2Vo(Good good, List<String> freeGoodsIds, Map<String, RebateConfig> rebateConfigs);

    ThemeGoodsVo getThemeGoodsList(Long goodsPoolId);

    GoodsPoolVO getGoodsPoolById(Long id);

    List<GoodsDetailVo.Pop> getPops();
}
