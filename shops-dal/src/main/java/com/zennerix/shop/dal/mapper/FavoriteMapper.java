/*
 * MyBatis mapper for user favorites: save adds one, delete removes one by openid and goodsId, and
 * a list query reads a user's goods ids as strings.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.model.favorite.dao.FavoriteDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FavoriteMapper {

    int save(FavoriteDao favoriteDao);

    /**
     * 取消收藏
     */
    int delete(@Param(value = "openid") String openid, @Param(value = "goodsId") String goodsId);

    /**
     * 用户收藏的商品ID，按收藏时间倒序
     */
    List<String> findGoodsIdsByOpenid(@Param(value = "openid") String openid);

}
