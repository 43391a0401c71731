/*
 * Declares a Feign client for the three friend endpoints of shops-service. Each endpoint is a POST
 * that takes a CommonDto body and returns an untyped ResultModel. The paths match
 * FriendController's mappings, so a change on one side must be mirrored on the other.
 */
package com.zennerix.shop.facade;

import com.zennerix.shop.facade.model.common.CommonDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The client finds its target by the service name through discovery, not through a fixed address.
 */
@FeignClient(name = "shops-service")
public interface FriendService {

    @RequestMapping(value = "/friend/info", method = RequestMethod.POST)
    ResultModel info(@RequestBody CommonDto commonDto);

    @RequestMapping(value = "/friend/findDirectFriends", method = RequestMethod.POST)
    ResultModel findDirectFriends(@RequestBody CommonDto commonDto);

    @RequestMapping(value = "/friend/findIndirectFriends", method = RequestMethod.POST)
    ResultModel findIndirectFriends(@RequestBody CommonDto commonDto);
}
