package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.dal.Boost;
import com.zennerix.shop.dal.base.BaseMapper;

import org.apache.ibatis.annotations.Param;

/**
 * mapper
 */
public interface BoostMapper extends BaseMapper<Boost> {

    /**
     * 获取某一账户正在助力的商品最低砍价
     */
    Boost findLeastByOpenid(@Param(value = "openid") String openid);

    /**
     * 将某一账户的助力改为已使用状态
     */
    Boolean push2UsedByOpenid(@Param(value = "openid") String openid);

    /**
     * 根据砍价ID更改状态
     */
    Boolean updateStatusByBoostId(@Param(value = "id") Long boostId, @Param(value = "status") String status);

    /**
     * 获取某一个账户参与砍的次数
     */
    Integer countByOpenid(@Param(value = "openid") String openid);

}
