/*
 * Sorts a list in place by one named property, calling its getter by reflection on every
 * comparison. Values that parse as numbers are compared as numbers; other values are compared as
 * strings. Order is ascending only when sortType is exactly "asc", and descending otherwise.
 */
package com.zennerix.shop.utils;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public final class SortUtils {
    private SortUtils() {
    }

    /**
     * list 列表排序
     * 
     * @param list
     * @param sortName
     *            排序字段
     * @param sortType
     *            排序类型 ： asc 升序
     */
    public static void sort(List list, String sortName, String sortType) {
        if (CollectionUtils.isNotEmpty(list)) {
            list.sort(new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    try {

                        // The getter name comes from capitalizing the first letter, so sortName
                        // "price" looks up getPrice; an empty sortName throws here and the pair
                        // counts as equal.
                        Method m1 = o1.getClass().getMethod(
                                "get" + sortName.substring(0, 1).toUpperCase() + sortName.substring(1));
                        Method m2 = o2.getClass().getMethod(
                                "get" + sortName.substring(0, 1).toUpperCase() + sortName.substring(1));
                        Object m1Value = m1.invoke(o1);
                        Object m2Value = m2.invoke(o2);
                        try {
                            // A null value counts as 0. Values are scaled by 10000 before the
                            // difference is cast to int, so small fractions still order the pair:
                            // 1.25 vs 1.2 gives 12500 - 12000 = 500. Text that does not parse
                            // throws and falls to the string comparison below.
                            Double m1Double = m1Value != null ? (Double.valueOf(m1Value.toString()) * 100 * 100) : 0;
                            Double m2Double = m2Value != null ? (Double.valueOf(m2Value.toString()) * 100 * 100) : 0;
                            if ("asc".equals(sortType)) {
                                return (int) (m1Double - m2Double);
                            } else {
                                return (int) (m2Double - m1Double);
                            }

                        } catch (Exception e) {
                            // String fallback, with null treated as the empty string.
                            if ("asc".equals(sortType)) {
                                return (m1Value != null ? m1Value.toString() : "")
                                        .compareTo(m2Value != null ? m2Value.toString() : "");
                            } else {
                                return (m2Value != null ? m2Value.toString() : "")
                                        .compareTo(m1Value != null ? m1Value.toString() : "");
                            }
                        }
                    } catch (Exception e) {
                        // A missing getter or a failed invocation makes the two elements compare
                        // as equal.
                        return 0;
                    }
                }
            });
        }
    }

}
