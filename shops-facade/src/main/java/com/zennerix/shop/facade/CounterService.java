/*
 * Feign client that posts a CounterDto as the JSON body to /counter/count on shops-service.
 */
package com.zennerix.shop.facade;

import com.zennerix.shop.facade.model.counter.CounterDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "shops-service")
public interface CounterService {

    @RequestMapping(value = "/counter/count", method = RequestMethod.POST)
    ResultModel count(@RequestBody CounterDto counterDto);
}
