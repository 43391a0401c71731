/*
 * Summarizes a user's friend network as a bean of nullable wrappers: the direct and indirect
 * friend counts, plus the income those friends contributed.
 */
package com.zennerix.shop.facade.model.friend;

import java.io.Serializable;

/**
 * All three values are wrapper types, so an unset count or amount reads as null, not zero. Code
 * that shows them needs a null check.
 */
public class FriendInfo implements Serializable {

    /** 直接好友人数 **/
    private Integer directFriendNum;
    /** 间接好友人数 **/
    private Integer indirectFriendNum;
    /** 贡献收益 **/
    private Long contributeAmount;

    public Integer getDirectFriendNum() {
        return directFriendNum;
    }

    public void setDirectFriendNum(Integer directFriendNum) {
        this.directFriendNum = directFriendNum;
    }

    public Integer getIndirectFriendNum() {
        return indirectFriendNum;
    }

    public void setIndirectFriendNum(Integer indirectFriendNum) {
        this.indirectFriendNum = indirectFriendNum;
    }

    public Long getContributeAmount() {
        return contributeAmount;
    }

    /**
     * Stores the amount as a whole-number Long as given, with no scaling.
     */
    public void setContributeAmount(Long contributeAmount) {
        this.contributeAmount = contributeAmount;
    }

}
