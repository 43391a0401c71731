/*
 * Cuts one page out of a list held in memory. The total is set to the list size, and the end index
 * is capped at that total. A page that starts past the end gets an empty list. A null page is
 * replaced by a new Page.
 */
package com.zennerix.shop.utils;

import com.zennerix.shop.facade.model.common.Page;
import com.google.common.collect.Lists;

import java.util.List;

public final class LogicalPageUtils {

    private LogicalPageUtils() {
    }

    public static Page getPageList(Page page, List<?> list) {
        page = null == page ? new Page() : page;
        page.setTotal((long) list.size());
        // The end index is the smaller of pageNum*pageSize and total. Example: pageNum 3, pageSize
        // 10 and 25 items give toIndex 25 and startIndex 20, so the page holds items 20 to 24 as a
        // subList view of the original list.
        int toIndex = page.getPageNum() * page.getPageSize()
                > page.getTotal() ? page.getTotal().intValue()
                : page.getPageNum() * page.getPageSize();
        int startIndex = (page.getPageNum() - 1) * page.getPageSize();
        if (startIndex < page.getTotal() && startIndex <= toIndex) {
            List<?> subList = list.subList(startIndex, toIndex);
            page.setList(subList);
        } else {
            page.setList(Lists.newArrayList());
        }
        return page;
    }

}
