/*
 * Holds a user's sign-in identifiers and profile fields as a serializable bean, read and written
 * only through plain getters and setters. Validation is split by group: code must be non-blank
 * only when a validator runs with the Code group, and openid only with the Openid group, so each
 * request names the group that fits its step. Avatar, nickname, gender, inviteCode and mobile
 * carry no constraints here.
 */
package com.zennerix.shop.facade.model.user;

import java.io.Serializable;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 用户
 */
public class UserDto implements Serializable {

    /**
     * Belongs to the Code group only, so a validation run with the default group leaves a blank
     * code unchecked.
     */
    @NotBlank(message = "code不能为空", groups = Code.class)
    private String code;
    @NotBlank(message = "openid不能为空", groups = Openid.class)
    private String openid;
    private String avatar;
    private String nickname;
    private Integer gender;
    private String inviteCode;
    private String mobile;

    public String getCode() {
        return code;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getGender() {
        return gender;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        return "UserDto(code=" + this.getCode() + ", openid=" + this.getOpenid() + ", avatar=" + this.getAvatar() + ", nickname=" + this.getNickname() + ", gender=" + this.getGender() + ", inviteCode=" + this.getInviteCode() + ", mobile=" + this.getMobile() + ")";
    }

    /**
     * Empty marker interfaces used only as group keys for the constraints above.
     */
    public interface Openid {
    }

    public interface Code {
    }
}
