/*
 * Handles share events. /share/add returns one share record id per openid and goods id, inserting
 * the record on the first request. /share/callback grants one extra free chance after a successful
 * share while the user is below a cap built from two Redis settings. The grant goes through
 * UserService.updateByOpenid, so the cached user is refreshed as well.
 */
package com.zennerix.shop.controller;

import com.zennerix.shop.dal.UserDao;
import com.zennerix.shop.dal.mapper.UserShareMapper;
import com.zennerix.shop.facade.model.common.CommonDto;
import com.zennerix.shop.model.user.dao.UserShareDao;
import com.zennerix.shop.service.UserService;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 分享
 */
@RestController
@RequestMapping("/share")
public class UserShareController {

    @Resource
    private UserShareMapper userShareMapper;

    @Resource
    private UserService userService;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 用户对某商品的分享记录ID，只生成一次
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public ResultModel<Long> add(@Validated(CommonDto.Common.class) @RequestBody CommonDto dto) {
        // A repeated share of the same goods by the same openid finds the earlier row here and
        // gets its id back.
        Long id = userShareMapper.findByOpenidAndGoodsId(dto.getOpenid(), dto.getGoodsId());
        if (id == null) {
            UserShareDao share = new UserShareDao();
            share.setOpenid(dto.getOpenid());
            share.setGoodsId(dto.getGoodsId());
            share.setCreateTime(new Date());
            userShareMapper.save(share);
            // The id is read from the entity after save, so it is only set if the mapper writes
            // the generated key back into share.
            id = share.getId();
        }
        return new ResultModel<>(id);
    }

    /**
     * 分享成功：已用与可用次数之和小于初始与分享次数之和时，增加一次免费机会
     */
    @RequestMapping(value = "/callback", method = RequestMethod.POST)
    public ResultModel callback(@RequestParam("openid") String openid) {
        UserDao user = userService.getUserByOpenid(openid);
        // Both limits are strings in Redis parsed with Integer.valueOf, so each key must hold a
        // number or the call throws before any grant.
        int initFreeTimes = Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:INIT:FREE:TIMES"));
        int shareFreeTimes = Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:SHARE:FREE:TIMES"));
        // freeTimes counts used chances and availableFreeTimes unused ones; e.g. init 1 + share 2
        // = 3: 1 used + 1 available = 2 < 3 gets one more, while 2 used + 1 available = 3 is
        // refused.
        if (user.getFreeTimes() + user.getAvailableFreeTimes() >= initFreeTimes + shareFreeTimes) {
            return new ResultModel<>(Boolean.FALSE);
        }
        // Only openid and the new count are set, so the update touches just that field.
        UserDao update = new UserDao();
        update.setOpenid(openid);
        update.setAvailableFreeTimes(user.getAvailableFreeTimes() + 1);
        userService.updateByOpenid(update);
        return new ResultModel<>(Boolean.TRUE);
    }
}
