package com.zennerix.shop.facade.model.goods;

import java.util.List;

import lombok.Data;

/**
 * 免费货架展示对象
 *
 */
@Data
public class FreeGoodsVo {
    /** 页面展示类型：未助力、助力中、助力满、已使用 */
    private PageType pageType;
    /** 可领取免费商品列表 */
    private List<GoodsVo> freeGoods;
    /** 当前助力活动ID */
    private Long boostId;
    /** 当前助力活动中助力的好友数 */
    private Integer curBoostTimes;
    /** 免费商品获得方式 */
    private ObtainModel obtainModel;

    /**
     * ordinal() follows this declaration order, so reordering the constants changes the values it
     * returns.
     */
    public enum PageType {
        /** 未助力 */
        UNBOOSTED,
        /** 助力中 */
        BOOSTING,
        /** 已助力满：可领取 */
        BOOSTED,
        /** 已使用 */
        USED
    }

    /**
     * Selects how the free goods are obtained; the bean itself does not tie this choice to
     * pageType.
     */
    public enum ObtainModel {
        /** 全部免费 */
        FREE,
        /** 分享领取 */
        SHARE,
        /** 助力领取 */
        BOOST;
    }

}
