/*
 * Spring component that forwards login and update calls to the injected UserService. Each method
 * passes the UserDto through and returns the facade's ResultModel unchanged.
 */
package com.zennerix.shop.integration;

import com.zennerix.shop.facade.UserService;
import com.zennerix.shop.facade.model.user.UserDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserServiceIntegration {
    @Autowired
    private UserService userService;

    public ResultModel login(UserDto dto) {
        return userService.login(dto);
    }

    public ResultModel update(UserDto dto) {
        return userService.update(dto);
    }
}
