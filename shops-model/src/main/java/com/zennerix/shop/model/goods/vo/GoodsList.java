/*
 * Binds the goods search reply with fastjson; the JSONField names map its underscored keys onto
 * camel-case fields.
 */
package com.zennerix.shop.model.goods.vo;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * pdd.ddk.goods.search 返回
 */
@Data
public class GoodsList implements Serializable {

    /**
     * If the reply has no goods_search_response, this field stays null.
     */
    @JSONField(name = "goods_search_response")
    private GoodsSearchResponse response;

    @Data
    public static class GoodsSearchResponse implements Serializable {

        @JSONField(name = "goods_list")
        private List<Good> goodsList;

        @JSONField(name = "total_count")
        private Integer totalCount;
    }
}
