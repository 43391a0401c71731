/*
 * MyBatis mapper for profit records, each tied to an order and a profit type. Save adds one
 * record, and the status update and the lookup both go by order id and profit type. Several sums
 * read amounts for a user or for that user's direct or indirect friends. Each sum is filtered by a
 * state array that the caller passes in.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.model.friend.vo.OpenidAndAmount;
import com.zennerix.shop.model.profit.dao.UserProfitDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserProfitMapper {

    /**
     * 保存收益记录
     *
     * @param userProfitDao
     * @return
     */
    int save(UserProfitDao userProfitDao);

    /**
     * 更新状态
     */
    int updateStatusByOrderIdAndType(@Param(value = "orderId") Long orderId, @Param(value = "orderStatus") Integer orderStatus, @Param(value = "profitType") String profitType);

    /**
     * 根据订单号和收益类型，查询收益记录
     *
     * @param orderId
     * @param profitType
     * @return
     */
    UserProfitDao findByOrderIdAndType(@Param(value = "orderId") Long orderId, @Param(value = "profitType") String profitType);

    /**
     * 当前用户贡献的金额
     *
     * @param openid
     * @param orderState
     */
    Long friendContributeAmount(@Param(value = "openid") String openid, @Param(value = "soldState") Integer[] orderState);

    /**
     * The Java parameter orderState is bound as soldState, the same as in friendContributeAmount.
     */
    List<OpenidAndAmount> findDirectFriendContributeAmount(@Param(value = "openid") String openid, @Param(value = "soldState") Integer[] orderState);

    List<OpenidAndAmount> findIndirectFriendContributeAmount(@Param(value = "openid") String openid, @Param(value = "soldState") Integer[] orderState);

    /**
     * Binds its state array as states rather than soldState, so its statement uses a different
     * name than the other sums.
     */
    Long getAmountByOpenidAndStates(@Param(value = "openid") String openid, @Param(value = "states") Integer[] states);
}
