/*
 * Saves one CounterDao row for each POST to /counter/count. It copies bxmId, type and openid from
 * the body and stamps the row with the server's current time.
 */
package com.zennerix.shop.controller;

import com.zennerix.shop.dal.mapper.CounterMapper;
import com.zennerix.shop.facade.model.counter.CounterDto;
import com.zennerix.shop.model.counter.CounterDao;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 点击计数
 */
@RestController
@RequestMapping("/counter")
public class CounterController {

    @Resource
    private CounterMapper counterMapper;

    @RequestMapping(value = "/count", method = RequestMethod.POST)
    public ResultModel count(@RequestBody CounterDto counterDto) {
        CounterDao counter = new CounterDao();
        counter.setBxmId(counterDto.getBxmId());
        counter.setType(counterDto.getType());
        counter.setOpenid(counterDto.getOpenid());
        // The creation time comes from the server clock, not from the request.
        counter.setCreateTime(new Date());
        // Each call inserts a new row and nothing is deduplicated, so repeated requests are each
        // counted.
        counterMapper.save(counter);
        return new ResultModel<>();
    }
}
