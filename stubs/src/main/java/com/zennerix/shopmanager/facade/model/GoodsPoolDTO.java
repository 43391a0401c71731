// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.shopmanager.facade.model;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the shop-manager admin service's goods pool: a named, coloured shelf of PDD goods
 * ids, or a theme (otherId) for theme pools.
 */
public class GoodsPoolDTO implements Serializable {

    private Long id;
    private String name;
    private String color;
    private String image;
    private String otherId;
    private List<String> goodsIds;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public List<String> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }
}
