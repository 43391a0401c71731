/*
 * Serves friend statistics for a user under /friend: the counts of direct and indirect friends
 * with their total contribution, and paged lists of either kind. Both list endpoints share page().
 * It joins each friend's user row with their order amount, contribution amount and friend count,
 * each keyed by openid, then sorts by contribution in descending order and pages the result in
 * memory. All amounts are filtered by PingduoduoConfig's sold status set.
 */
package com.zennerix.shop.controller;

import com.zennerix.shop.dal.UserDao;
import com.zennerix.shop.dal.mapper.OrderMapper;
import com.zennerix.shop.dal.mapper.UserMapper;
import com.zennerix.shop.dal.mapper.UserProfitMapper;
import com.zennerix.shop.facade.model.common.CommonDto;
import com.zennerix.shop.facade.model.common.Page;
import com.zennerix.shop.facade.model.friend.FriendInfo;
import com.zennerix.shop.facade.model.friend.FriendRelationInfo;
import com.zennerix.shop.integration.config.PingduoduoConfig;
import com.zennerix.shop.model.friend.vo.FriendCount;
import com.zennerix.shop.model.friend.vo.OpenidAndAmount;
import com.zennerix.shop.utils.LogicalPageUtils;
import com.zennerix.shop.utils.SortUtils;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 好友：直接好友为我邀请的用户，间接好友为他们邀请的用户
 */
@RestController
@RequestMapping("/friend")
public class FriendController {

    @Resource
    private UserMapper userMapper;

    @Resource
    private UserProfitMapper userProfitMapper;

    @Resource
    private OrderMapper orderMapper;

    @Resource
    private PingduoduoConfig pingduoduoConfig;

    @RequestMapping(value = "/info", method = RequestMethod.POST)
    public ResultModel info(@Validated(CommonDto.Openid.class) @RequestBody CommonDto dto) {
        FriendInfo info = new FriendInfo();
        info.setDirectFriendNum(userMapper.countDirectFriendNum(dto.getOpenid()));
        info.setIndirectFriendNum(userMapper.countIndirectFriendNum(dto.getOpenid()));
        // Only profits from orders in a sold status are summed, and a null sum is reported as 0.
        Long amount = userProfitMapper.friendContributeAmount(dto.getOpenid(), pingduoduoConfig.getSold());
        info.setContributeAmount(amount == null ? 0L : amount);
        return new ResultModel<>(info);
    }

    @RequestMapping(value = "/findDirectFriends", method = RequestMethod.POST)
    public ResultModel findDirectFriends(@Validated(CommonDto.Openid.class) @RequestBody CommonDto dto) {
        // Both lists are fetched in full before paging, so every friend is loaded and enriched on
        // each call, whatever page is requested.
        return new ResultModel<>(page(dto, userMapper.findDirectFriendInfo(dto.getOpenid()),
                userProfitMapper.findDirectFriendContributeAmount(dto.getOpenid(), pingduoduoConfig.getSold())));
    }

    @RequestMapping(value = "/findIndirectFriends", method = RequestMethod.POST)
    public ResultModel findIndirectFriends(@Validated(CommonDto.Openid.class) @RequestBody CommonDto dto) {
        return new ResultModel<>(page(dto, userMapper.findIndirectFriendInfo(dto.getOpenid()),
                userProfitMapper.findIndirectFriendContributeAmount(dto.getOpenid(), pingduoduoConfig.getSold())));
    }

    private Page page(CommonDto dto, List<UserDao> friends, List<OpenidAndAmount> contributes) {
        List<FriendRelationInfo> list = new ArrayList<>();
        // With no friends, the lookups are skipped so that no query gets an empty openid list, and
        // the page is built from an empty list.
        if (!friends.isEmpty()) {
            List<String> openids = friends.stream().map(UserDao::getOpenid).collect(Collectors.toList());
            // Collectors.toMap throws if an openid appears twice or an amount is null. Each of
            // these queries must therefore return at most one row per openid, and each row must
            // have a value.
            Map<String, Long> orderAmounts = orderMapper.findUserOrderAmount(openids, pingduoduoConfig.getSold()).stream()
                    .collect(Collectors.toMap(OpenidAndAmount::getOpenid, OpenidAndAmount::getAmount));
            Map<String, Long> contributeAmounts = contributes.stream()
                    .collect(Collectors.toMap(OpenidAndAmount::getOpenid, OpenidAndAmount::getAmount));
            Map<String, Integer> friendCounts = userMapper.getFriendCount(openids).stream()
                    .collect(Collectors.toMap(FriendCount::getOpenid, FriendCount::getCount));
            for (UserDao friend : friends) {
                FriendRelationInfo info = new FriendRelationInfo();
                info.setOpenid(friend.getOpenid());
                info.setNickname(friend.getNickname());
                info.setAvatar(friend.getAvatar());
                // A friend missing from a lookup gets 0; for example, a friend with no sold orders
                // shows an order amount of 0.
                info.setOrderAmount(orderAmounts.getOrDefault(friend.getOpenid(), 0L));
                info.setContributeAmount(contributeAmounts.getOrDefault(friend.getOpenid(), 0L));
                info.setFriendCount(friendCounts.getOrDefault(friend.getOpenid(), 0));
                list.add(info);
            }
            // Sorts by the contributeAmount property in descending order before paging, so the
            // pages follow that order.
            SortUtils.sort(list, "contributeAmount", "desc");
        }
        Page page = new Page();
        // The Page defaults of 1 and 10 stay in place when the request leaves these values null.
        if (dto.getPageNum() != null) {
            page.setPageNum(dto.getPageNum());
        }
        if (dto.getPageSize() != null) {
            page.setPageSize(dto.getPageSize());
        }
        // The full sorted list and the page settings go to LogicalPageUtils, which builds the Page
        // that is returned.
        return LogicalPageUtils.getPageList(page, list);
    }
}
