package com.zennerix.shop.facade.model.goods;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 商品列表对象
 *
 */
@Getter
@Setter
@ToString
public class GoodsVo implements Serializable {
    /** 商品ID */
    private String goodsId;
    /** 商品名称 */
    private String goodsName;
    /** 商品Logo */
    private String goodsThumbnailUrl;
    /** 商品价格 */
    private Long price;
    /** 商品返利 */
    private Long reappearance;
    /** 优惠券面额 */
    private Long couponDiscount;
    /** 已售件数 */
    private Long soldQuantity;
    /** 商品展示类型 */
    private String type;
}
