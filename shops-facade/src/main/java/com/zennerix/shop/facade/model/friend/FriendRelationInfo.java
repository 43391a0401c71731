/*
 * Describes one friend of a user for display: the friend's openid, nickname and avatar, their
 * total order and contribution amounts, and how many friends they have in turn. The accessors read
 * and write the fields directly, with no checks or defaults.
 */
package com.zennerix.shop.facade.model.friend;

import java.io.Serializable;

/**
 * Every field is a wrapper or a String, so anything not set reads as null.
 */
public class FriendRelationInfo implements Serializable {

    /** 好友ID **/
    private String openid;

    /** 好友订单总金额 **/
    private Long orderAmount;

    /** 好友贡献总金额 **/
    private Long contributeAmount;

    /** 好友的好友总人数 **/
    private Integer friendCount;

    /** 好友昵称 **/
    private String nickname;

    /** 好友头像 **/
    private String avatar;

    public Long getOrderAmount() {
        return orderAmount;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * The order total and the contribution total are separate Long fields. Setting one neither
     * derives nor changes the other.
     */
    public void setOrderAmount(Long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Long getContributeAmount() {
        return contributeAmount;
    }

    public void setContributeAmount(Long contributeAmount) {
        this.contributeAmount = contributeAmount;
    }

    public Integer getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(Integer friendCount) {
        this.friendCount = friendCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
