/*
 * MyBatis mapper for users keyed by openid. It also finds a user by invite code, counts and lists
 * a user's direct and indirect friends, and batches friend counts for many users. Each argument is
 * bound under its @Param name, so that name must match the one its statement uses.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.dal.UserDao;
import com.zennerix.shop.dal.base.BaseMapper;
import com.zennerix.shop.model.friend.vo.FriendCount;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户数据
 */
public interface UserMapper extends BaseMapper<UserDao> {

    int save(UserDao userDao);

    int updateByOpenid(UserDao userDao);

    UserDao findByOpenid(@Param(value = "openid") String openid);

    /**
     * 根据邀请码查询用户信息
     *
     * @param inviteCode
     * @return
     */
    UserDao findByInviteCode(@Param(value = "inviteCode") String inviteCode);

    /**
     * 查询直接朋友数量
     *
     * @param openid
     * @return
     */
    Integer countDirectFriendNum(@Param(value = "openid") String openid);

    /**
     * 查询间接朋友数量
     *
     * @param openid
     * @return
     */
    Integer countIndirectFriendNum(@Param(value = "openid") String openid);

    List<UserDao> findDirectFriendInfo(@Param(value = "openid") String openid);

    List<UserDao> findIndirectFriendInfo(@Param(value = "openid") String openid);

    /**
     * Takes a whole list of openids, bound as openids, and returns the friend counts as
     * FriendCount items in one call.
     */
    List<FriendCount> getFriendCount(@Param(value = "openids") List<String> openids);
}
