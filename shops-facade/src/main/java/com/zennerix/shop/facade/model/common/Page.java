/*
 * Holds one page of results with its page number, page size and total count. The defaults of 1 and
 * 10 apply only with the no-argument constructor, because the four-argument constructor overwrites
 * them, even with null.
 */
package com.zennerix.shop.facade.model.common;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果
 */
@Data
@NoArgsConstructor
public class Page<T> implements Serializable {

    private List<T> list;
    private Integer pageNum = 1;
    private Integer pageSize = 10;
    private Long total;

    public Page(List<T> list, Integer pageNum, Integer pageSize, Long total) {
        this.list = list;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.total = total;
    }
}
