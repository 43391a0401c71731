/*
 * Spring component that forwards friend lookups to the injected FriendService. All three methods
 * pass the CommonDto through unchanged and return the facade's untyped ResultModel, with no
 * validation or mapping in between.
 */
package com.zennerix.shop.integration;

import com.zennerix.shop.facade.FriendService;
import com.zennerix.shop.facade.model.common.CommonDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FriendServiceIntegration {

    @Autowired
    private FriendService friendService;

    public ResultModel info(CommonDto dto) {
        return friendService.info(dto);
    }

    public ResultModel findDirectFriends(CommonDto dto) {
        return friendService.findDirectFriends(dto);
    }

    public ResultModel findIndirectFriends(CommonDto dto) {
        return friendService.findIndirectFriends(dto);
    }

}
