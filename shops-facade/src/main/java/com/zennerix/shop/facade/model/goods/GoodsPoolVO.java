/*
 * Carries a goods pool's id, name, colour and image together with the goods it contains,
 * serializable so it can pass between services.
 */
package com.zennerix.shop.facade.model.goods;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品池
 */
@Data
public class GoodsPoolVO implements Serializable {
    private Long id;
    private String name;
    private String color;
    private String image;
    private List<GoodsVo> goodsVos;
}
