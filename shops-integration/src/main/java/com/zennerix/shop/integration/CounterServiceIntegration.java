/*
 * Spring component that passes counter requests straight to the injected CounterService and
 * returns its ResultModel unchanged, with no checks or mapping here.
 */
package com.zennerix.shop.integration;

import com.zennerix.shop.facade.CounterService;
import com.zennerix.shop.facade.model.counter.CounterDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CounterServiceIntegration {

    @Autowired
    private CounterService counterService;

    public ResultModel count(CounterDto dto) {
        return counterService.count(dto);
    }
}
