/*
 * Pairs an openid with its direct-friend count, which FriendController turns into a lookup map.
 */
package com.zennerix.shop.model.friend.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 用户的直接好友人数
 */
@Data
public class FriendCount implements Serializable {
    private String openid;
    private Integer count;
}
