/*
 * Declares user lookup by openid, login from a UserDto, profile update and a field update keyed by
 * openid.
 */
package com.zennerix.shop.service;

import com.zennerix.shop.dal.UserDao;
import com.zennerix.shop.facade.model.user.UserDto;

/**
 * 用户
 */
public interface UserService {

    /** 先查缓存，再查库 */
    UserDao getUserByOpenid(String openid);

    UserDao login(UserDto dto);

    UserDao update(UserDto dto);

    /** 按 openid 更新非空字段并刷新缓存 */
    UserDao updateByOpenid(UserDao user);
}
