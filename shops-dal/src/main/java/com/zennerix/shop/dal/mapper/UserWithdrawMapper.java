/*
 * MyBatis mapper for withdrawal requests. Save records a request and update changes one.
 * haveWithdrawalAmount returns a user's total of successful withdrawals as a Long. findFailList
 * reads the failed requests.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.model.wallet.dao.UserWithdrawDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserWithdrawMapper {

    /**
     * 保存申请提现记录
     *
     * @param userWithdrawDao
     * @return
     */
    int save(UserWithdrawDao userWithdrawDao);

    /**
     * 查询用户累计提现成功金额
     *
     * @param openid
     * @return
     */
    Long haveWithdrawalAmount(@Param(value = "openid") String openid);

    int update(UserWithdrawDao userWithdrawDao);

    /**
     * 获取所有失败的订单
     *
     * @return
     */
    List<UserWithdrawDao> findFailList();
}
