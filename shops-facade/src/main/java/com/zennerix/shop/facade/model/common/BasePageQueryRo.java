package com.zennerix.shop.facade.model.common;

import lombok.Data;

import java.io.Serializable;

/**
 * 分页查询参数
 */
@Data
public class BasePageQueryRo implements Serializable {

    /** 页码，从1开始 */
    private Integer pageNum = 1;

    /** 每页大小 */
    private Integer pageSize = 10;
}
