/*
 * Declares lookups for tags under a parent id and for lists of goods.
 */
package com.zennerix.shop.integration;

import com.zennerix.shop.facade.model.goods.GoodsQueryRo;
import com.zennerix.shop.facade.model.tag.TagVo;
import com.zennerix.shop.model.goods.vo.Good;

import java.util.List;

public interface PddGoodsIntegration {

	List<TagVo> queryTagsByParentId(Integer parentId);

	List<Good> queryGoodsList(GoodsQueryRo goodsQueryRo);
	
	/**
	 * Overload that fetches goods by a list of ids instead of a query object.
	 */
	List<Good> queryGoodsList(List<String> goodsIdList);

}
