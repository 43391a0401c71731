/*
 * Returns a throwable's whole stack trace, causes included, as the text printStackTrace writes.
 */
package com.zennerix.shop.common.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ExceptionPrintUtils {

    private ExceptionPrintUtils() {
    }

    public static String printStackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw, true));
        return sw.toString();
    }
}
