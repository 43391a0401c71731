/*
 * Exposes POST /user/login and /user/update, each validating the JSON body against a different
 * UserDto validation group, delegating to UserService and wrapping the returned user record in a
 * ResultModel.
 */
package com.zennerix.shop.controller;

import com.zennerix.shop.facade.model.user.UserDto;
import com.zennerix.shop.service.UserService;
import com.zennerix.warcar.utils.response.ResultModel;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/user")
public class UserController {

    @Resource
    private UserService userService;

    @RequestMapping(value = "/login", method = RequestMethod.POST)
    public ResultModel login(@Validated(UserDto.Code.class) @RequestBody UserDto userDto) {
        return new ResultModel<>(userService.login(userDto));
    }

    /**
     * Validated against the Openid group instead of Code, because the update is keyed by the
     * openid in the body and never uses a login code.
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public ResultModel update(@Validated(UserDto.Openid.class) @RequestBody UserDto userDto) {
        return new ResultModel<>(userService.update(userDto));
    }
}
