/*
 * Holds one goods record as a data object that fastjson reads from and writes to JSON, with each
 * @JSONField name binding a snake_case key to a camelCase field. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString, and Serializable allows Java serialization of instances.
 */
package com.zennerix.shop.model.goods.vo;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class Good implements Serializable {

    /**
     * Boxed Long fields stay null when their key is absent from the JSON.
     */
    @JSONField(name="create_at")
    private Long createAt;

    @JSONField(name="goods_id")
    private Long goodsId;

    @JSONField(name="goods_name")
    private String goodsName;

    @JSONField(name="goods_desc")
    private String goodsDesc;

    @JSONField(name="goods_thumbnail_url")
    private String goodsThumbnailUrl;

    @JSONField(name="goods_image_url")
    private String goodsImageUrl;

    /**
     * Null rather than empty when the key is missing.
     */
    @JSONField(name="goods_gallery_urls")
    private List<String> goodsGalleryUrls;

    @JSONField(name="sold_quantity")
    private Long soldQuantity;

    @JSONField(name="min_group_price")
    private Long minGroupPrice;

    @JSONField(name="min_normal_price")
    private Long minNormalPrice;

    @JSONField(name="mall_id")
    private String mallId;

    @JSONField(name="mall_name")
    private String mallName;

    @JSONField(name="mall_rate")
    private String mallRate;

    @JSONField(name="merchant_type")
    private Long merchantType;

    @JSONField(name="category_id")
    private Long categoryId;

    @JSONField(name="category_name")
    private String categoryName;

    @JSONField(name="opt_id")
    private Long optId;

    @JSONField(name="opt_name")
    private String optName;

    @JSONField(name="mall_cps")
    private Long mallCps;

    /**
     * As a primitive this reads as false when the key is absent, and Lombok names its accessors
     * isHasCoupon and setHasCoupon.
     */
    @JSONField(name="has_coupon")
    private boolean hasCoupon;

    @JSONField(name="coupon_min_order_amount")
    private Long couponMinOrderAmount;

    @JSONField(name="coupon_discount")
    private Long couponDiscount;

    @JSONField(name="coupon_total_quantity")
    private Long couponTotalQuantity;

    @JSONField(name="coupon_remain_quantity")
    private Long couponRemainQuantity;

    @JSONField(name="coupon_end_time")
    private Long couponEndTime;

    @JSONField(name="coupon_start_time")
    private Long couponStartTime;

    @JSONField(name="promotion_rate")
    private Long promotionRate;

    /**
     * Primitive double, so a missing key gives 0.0 rather than null, as with the three pct fields
     * below.
     */
    @JSONField(name="goods_eval_score")
    private double goodsEvalScore;

    /**
     * The field keeps its underscore name, so Lombok's accessors are getGoods_eval_count and
     * setGoods_eval_count.
     */
    @JSONField(name="goods_eval_count")
    private Long goods_eval_count;

    @JSONField(name="avg_desc")
    private Long avgDesc;

    @JSONField(name="avg_lgst")
    private Long avgLgst;

    @JSONField(name="avg_serv")
    private Long avgServ;

    @JSONField(name="cat_ids")
    private List<Integer> catIds;

    @JSONField(name="desc_pct")
    private double descPct;

    @JSONField(name="lgst_pct")
    private double lgstPct;

    @JSONField(name="serv_pct")
    private double servPct;

    /**
     * Elements are Integer, while the single optId is a Long.
     */
    @JSONField(name="opt_ids")
    private List<Integer> optIds;
}
