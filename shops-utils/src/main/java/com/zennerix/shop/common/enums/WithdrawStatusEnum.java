/*
 * Withdrawal states, each with a code equal to its constant name.
 */
package com.zennerix.shop.common.enums;

/**
 * 提现状态
 */
public enum WithdrawStatusEnum {
    /** 冻结（处理中） */
    FREEZE("FREEZE"),
    SUCCESS("SUCCESS"),
    FAIL("FAIL");

    private final String code;

    WithdrawStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
