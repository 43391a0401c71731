package com.zennerix.shop.integration;

import com.zennerix.shop.facade.model.GoodsQueryRo;
import com.zennerix.shop.facade.model.TagVo;
import com.zennerix.shop.model.Good;

import java.util.List;

public interface PddGoodsIntegration {

	List<TagVo> queryTagsByParentId(Integer parentId);

	List<Good> queryGoodsList(GoodsQueryRo goodsQueryRo);
	
	/**
	 * Looks up goods by id instead of by search criteria.
	 */
	List<Good> queryGoodsList(List<String> goodsIdList);

}
