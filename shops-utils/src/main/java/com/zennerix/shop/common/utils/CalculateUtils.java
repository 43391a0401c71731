/*
 * Converts both numbers through their string forms, so a Double 0.1 stays exactly 0.1. For
 * example, 1 / 3 gives 0.33 and 2 / 3 gives 0.67, and a zero divisor throws ArithmeticException.
 */
package com.zennerix.shop.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算
 */
public final class CalculateUtils {

    private CalculateUtils() {
    }

    /**
     * a / b，保留两位小数，四舍五入
     */
    public static BigDecimal divide(Number a, Number b) {
        return new BigDecimal(a.toString()).divide(new BigDecimal(b.toString()), 2, RoundingMode.HALF_UP);
    }
}
