package com.zennerix.shop.facade.model.goods;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 商品详情对象
 * 继承商品列表对象
 *
 */
@Data
public class GoodsDetailVo extends GoodsVo implements Serializable {
    /** 分享奖励 */
    private Long shareAward;
    /** 气泡 */
    private List<Pop> pops;
    /** Banner List */
    private List<String> goodsGalleryUrls;
    /** 优惠券开始时间 */
    private String couponStartTime;
    /** 优惠券结束时间 */
    private String couponEndTime;
    /** 商品描述 */
    private String goodsDesc;

    /**
     * 气泡对象
     */
    @Data
    public static class Pop implements Serializable {
        /** 图片 */
        private String imgUrl;
        /** 描述 */
        private String desc;
    }
}
