/*
 * Spring component that forwards share calls to the injected UserShareService and returns its
 * results unchanged.
 */
package com.zennerix.shop.integration;

import com.zennerix.shop.facade.UserShareService;
import com.zennerix.shop.facade.model.common.CommonDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserShareServiceIntegration {

    @Autowired
    private UserShareService userShareService;

    public ResultModel add(CommonDto dto) {
        return userShareService.add(dto);
    }

    /**
     * Unlike add, callback takes only an openid string rather than a CommonDto.
     */
    public ResultModel callback(String openid) {
        return userShareService.callback(openid);
    }
}
