/*
 * Keeps users in the database with a Redis copy per openid: reads try the cache and fall back to
 * refreshCache, which reloads the row and rewrites the entry. login and every update end in
 * refreshCache, so the cache follows the latest write.
 */
package com.zennerix.shop.service.impl;

import com.zennerix.shop.common.exception.RedisConstants;
import com.zennerix.shop.common.exception.ResponseCodeType;
import com.zennerix.shop.common.exception.ShopsException;
import com.zennerix.shop.dal.UserDao;
import com.zennerix.shop.dal.mapper.UserMapper;
import com.zennerix.shop.facade.model.user.UserDto;
import com.zennerix.shop.model.user.dto.WechatLoginReturn;
import com.zennerix.shop.service.UserService;
import com.zennerix.shop.service.WechatService;
import com.zennerix.warcar.cache.Fetcher;
import com.zennerix.warcar.cache.Updater;

import javax.annotation.Resource;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 用户：登录注册、资料更新，用户信息缓存在 redis
 */
@Service
public class UserServiceImpl implements UserService {

    @Resource
    private UserMapper userMapper;

    @Resource
    private WechatService wechatService;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    @Qualifier("jedisFetcher")
    private Fetcher fetcher;

    @Autowired
    @Qualifier("jedisUpdater")
    private Updater updater;

    @Override
    public UserDao getUserByOpenid(String openid) {
        // A miss reloads from the database; an unknown openid returns null and caches nothing.
        UserDao user = fetcher.fetch(RedisConstants.User.getUserInfo(openid), UserDao.class);
        return user != null ? user : refreshCache(openid);
    }

    @Override
    public UserDao login(UserDto dto) {
        WechatLoginReturn session = wechatService.code2Session(dto.getCode());
        // A null session reports a fixed code message; a session without an openid passes its own
        // error message through.
        if (session == null || StringUtils.isBlank(session.getOpenid())) {
            throw new ShopsException(ResponseCodeType.PARAM_ILLEGAL, session == null ? "code无效" : session.getErrMsg());
        }
        // Only a first login inserts; later logins ignore nickname, avatar and the other body
        // fields and just reload the user.
        if (userMapper.findByOpenid(session.getOpenid()) == null) {
            UserDao user = new UserDao();
            user.setOpenid(session.getOpenid());
            user.setNickname(dto.getNickname());
            user.setAvatar(dto.getAvatar());
            user.setGender(dto.getGender());
            user.setMobile(dto.getMobile());
            // An 8-character random alphanumeric code, upper-cased, that later users can send as
            // their inviteCode.
            user.setInviteCode(RandomStringUtils.randomAlphanumeric(8).toUpperCase());
            // An invite code matching no user leaves parentOpenid null, so no parent profit is
            // paid for this user.
            UserDao inviter = StringUtils.isBlank(dto.getInviteCode()) ? null : userMapper.findByInviteCode(dto.getInviteCode());
            user.setParentOpenid(inviter == null ? null : inviter.getOpenid());
            user.setFreeTimes(0);
            // New users start with 0 used chances and the configured initial count available; the
            // Redis value must parse as an integer.
            user.setAvailableFreeTimes(Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:INIT:FREE:TIMES")));
            userMapper.save(user);
        }
        return refreshCache(session.getOpenid());
    }

    @Override
    public UserDao update(UserDto dto) {
        UserDao user = new UserDao();
        user.setOpenid(dto.getOpenid());
        user.setAvatar(dto.getAvatar());
        user.setNickname(dto.getNickname());
        user.setGender(dto.getGender());
        user.setMobile(dto.getMobile());
        return updateByOpenid(user);
    }

    @Override
    public UserDao updateByOpenid(UserDao user) {
        // Exactly one changed row is required; zero or more are reported as USER_NOT_EXIST.
        if (userMapper.updateByOpenid(user) != 1) {
            throw new ShopsException(ResponseCodeType.USER_NOT_EXIST);
        }
        return refreshCache(user.getOpenid());
    }

    private UserDao refreshCache(String openid) {
        UserDao user = userMapper.findByOpenid(openid);
        if (user != null) {
            // Each refresh rewrites the entry and restarts its SESSION_TIME expiry.
            updater.update(RedisConstants.User.getUserInfo(openid), user, RedisConstants.User.SESSION_TIME.intValue());
        }
        return user;
    }
}
