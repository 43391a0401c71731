/*
 * Unit tests for LogicalPageUtils, which cuts one page out of a list held in memory, and
 * SortUtils, which sorts objects by a named field in ascending or descending order.
 */
package com.zennerix.shop.utils;

import com.zennerix.shop.facade.model.common.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PageSortUtilsTest {

    private static Page page(int pageNum, int pageSize, int items) {
        Page page = new Page();
        page.setPageNum(pageNum);
        page.setPageSize(pageSize);
        // The items are the integers 0 to items - 1, so each value equals its own index.
        return LogicalPageUtils.getPageList(page, IntStream.range(0, items).boxed().collect(Collectors.toList()));
    }

    @Test
    public void pagesAListLogically() {
        // With 25 items, page 2 holds indexes 10 to 19, page 3 the last five, and page 4 is empty
        // while total still reports 25.
        assertEquals(Arrays.asList(10, 11, 12, 13, 14, 15, 16, 17, 18, 19), page(2, 10, 25).getList());
        assertEquals(Arrays.asList(20, 21, 22, 23, 24), page(3, 10, 25).getList());
        Page past = page(4, 10, 25);
        assertTrue(past.getList().isEmpty());
        assertEquals(Long.valueOf(25), past.getTotal());
    }

    /**
     * Public, with a public getter, so that SortUtils can read the field "value" through getValue.
     */
    public static class Row {
        private final Object value;

        Row(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }

    private static List<Object> sorted(String field, String type, Object... values) {
        List<Row> rows = new ArrayList<>();
        for (Object value : values) {
            rows.add(new Row(value));
        }
        SortUtils.sort(rows, field, type);
        return rows.stream().map(Row::getValue).collect(Collectors.toList());
    }

    @Test
    public void sortsNumbersTextAndIgnoresMissingGetter() {
        // Long and Double values are compared as numbers (1.2 < 1.25 < 3) and text in natural
        // order; a field without a getter leaves the input order as it was.
        assertEquals(Arrays.asList(1.2, 1.25, 3L), sorted("value", "asc", 3L, 1.25, 1.2));
        assertEquals(Arrays.asList(3L, 1.25, 1.2), sorted("value", "desc", 1.2, 3L, 1.25));
        assertEquals(Arrays.asList("a", "b", "c"), sorted("value", "asc", "b", "c", "a"));
        assertEquals(Arrays.asList("c", "b", "a"), sorted("value", "desc", "b", "c", "a"));
        assertEquals(Arrays.asList("b", "c", "a"), sorted("missing", "asc", "b", "c", "a"));
    }
}
