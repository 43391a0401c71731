/*
 * Carries a themed group's name, colour and image with its goods list; unlike GoodsPoolVO, it has
 * no id.
 */
package com.zennerix.shop.facade.model.goods;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 主题商品
 */
@Data
public class ThemeGoodsVo implements Serializable {
    private String name;
    private String color;
    private String image;
    private List<GoodsVo> goods;
}
