/*
 * Records that a user shared a goods item, with the user's openid, the goods id and the time;
 * OrderDto's shareId refers to this record's id.
 */
package com.zennerix.shop.model.user.dao;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户分享记录
 */
@Data
public class UserShareDao implements Serializable {
    private Long id;
    private String openid;
    private String goodsId;
    private Date createTime;
}
