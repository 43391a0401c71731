package com.zennerix.shop.integration;

import com.zennerix.shop.facade.UserService;
import com.zennerix.shop.facade.model.user.UserDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Passes logins straight to the injected UserService and returns its result unchanged.
 */
@Component
public class UserServiceIntgration {

	@Autowired
	private UserService userService;

	public ResultModel login(UserDto dto) {
		return userService.login(dto);
	}

}
