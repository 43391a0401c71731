/*
 * MyBatis mapper for share records: save stores one, the lookup by openid and goods id returns
 * only the record id as a Long, and findById loads the full record.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.model.user.dao.UserShareDao;

import org.apache.ibatis.annotations.Param;

public interface UserShareMapper {

    /**
     * 保存用户分享
     * @param userShareDao
     * @return
     */
    int save(UserShareDao userShareDao);

    /**
     * 根据openid和商品id查询用户分享记录id
     * @param openid
     * @param goodsId
     * @return
     */
    Long findByOpenidAndGoodsId(@Param(value = "openid") String openid, @Param(value = "goodsId") String goodsId);

    UserShareDao findById(@Param(value = "id") Long id);

}
