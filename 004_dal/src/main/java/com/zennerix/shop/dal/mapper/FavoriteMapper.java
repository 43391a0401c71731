package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.model.favorite.dao.FavoriteDao;

import org.apache.ibatis.annotations.Param;

/**
 * Favorites are keyed by openid plus goodsId, as delete shows.
 */
public interface FavoriteMapper {

    int save(FavoriteDao favoriteDao);

    /**
     * 取消收藏
     */
    int delete(@Param(value = "openid") String openid, @Param(value = "goodsId") String goodsId);

}
