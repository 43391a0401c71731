package com.zennerix.shop.facade.model.goods;

import com.zennerix.shop.facade.model.common.BasePageQueryRo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 商品综合查询对象
 *
 */
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class GoodsQueryRo extends BasePageQueryRo {

    /**
     * 标签Id
     */
    private Integer tagId;

    /**
     * 排序类型，默认值 0
     */
    private Integer sortType = 0;

    /** 关键字 */
    private String keyword;

    /** 商品Id列表*/
    private List<String> goodsIdList;
}
