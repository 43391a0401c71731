/*
 * Order query types, each carrying the lowercase code that getCode returns.
 */
package com.zennerix.shop.common.enums;

/**
 * 订单查询类型
 */
public enum OrderTypeEnum {
    /** 已失效 */
    INVALID("invalid"),
    /** 已返现 */
    CASHBACKED("cashbacked"),
    /** 返现中 */
    CASHBACKING("cashbacking");

    private final String code;

    OrderTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
