/*
 * Joins order id, share id and openid with colons, writing a null share id or openid as an empty
 * part, so 5, null, abc gives 5::abc. getOrderId parses the first part back.
 */
package com.zennerix.shop.common.utils;

/**
 * 推广链接自定义参数：订单ID:分享ID:openid
 */
public final class CustomParameterUtils {

    private static final String SPLIT = ":";

    private CustomParameterUtils() {
    }

    public static String generateCustomParameter(Long orderId, Long shareId, String openid) {
        return orderId + SPLIT + (shareId == null ? "" : shareId) + SPLIT + (openid == null ? "" : openid);
    }

    public static Long getOrderId(String customParameter) {
        return Long.valueOf(customParameter.split(SPLIT)[0]);
    }
}
