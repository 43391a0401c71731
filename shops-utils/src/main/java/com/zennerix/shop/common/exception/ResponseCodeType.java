/*
 * Business result codes with their Chinese messages. The first digit groups the area: 1 for system
 * and request errors, 2 for users, 3 for boosts, 4 for free orders and 5 for withdrawals.
 * ShopsException carries one of these and uses its message unless given another.
 */
package com.zennerix.shop.common.exception;

/**
 * 返回码
 */
public enum ResponseCodeType {
    SYSTEM_ERROR("10000", "系统异常"),
    PARAM_ILLEGAL("10001", "参数不正确"),
    HANDLING("10002", "请求处理中"),
    USER_NOT_EXIST("20001", "用户不存在"),
    NOT_NEW_USER("20002", "仅限新用户助力"),
    BOOST_NOT_EXIST("30001", "助力不存在"),
    BOOST_HAS_FINISHED("30002", "助力已结束"),
    BOOST_SELF_ILLEGAL("30003", "不能为自己助力"),
    BOOST_HAS_NO_CHANCE("30004", "助力次数已用完"),
    BOOST_UNFINISHED("30005", "存在未完成的助力或可用次数"),
    HAS_NO_FREE_CHANCE("40001", "没有免单机会"),
    AMOUNT_LESS_THAN_THRESHOLD("50001", "提现金额低于最低金额"),
    AMOUNT_NOT_ENOUGH("50002", "可提现金额不足"),
    USER_CASHBACKING("50003", "提现处理中");

    private final String errorCode;
    private final String errorMsg;

    ResponseCodeType(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
