/*
 * Feign client for user login and update on shops-service, each posting a UserDto as the JSON body
 * and returning an untyped ResultModel.
 */
package com.zennerix.shop.facade;

import com.zennerix.shop.facade.model.user.UserDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Bound to the same shops-service id as the other clients here, so all of them reach one named
 * service.
 */
@FeignClient(name = "shops-service")
public interface UserService {

    @RequestMapping(value = "/user/login", method = RequestMethod.POST)
    ResultModel login(@RequestBody UserDto userDto);

    @RequestMapping(value = "/user/update", method = RequestMethod.POST)
    ResultModel update(@RequestBody UserDto userDto);

}
