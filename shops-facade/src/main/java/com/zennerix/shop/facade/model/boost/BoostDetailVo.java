/*
 * View object for a boost page: the owner's profile, the goods being boosted, progress counts, the
 * boosters and the page type.
 */
package com.zennerix.shop.facade.model.boost;

import com.zennerix.shop.facade.model.goods.FreeGoodsVo;
import lombok.Data;

import java.util.List;

@Data
public class BoostDetailVo {

    private String avatar;
    private String nickname;
    private Boolean mine;
    private String goodsName;
    private Long goodsPrice;
    private String goodsImageUrl;
    // 最大限度的
    private Integer requiredAmount;
    private Integer boosterAmount;

    private List<Booster> boosters;

    // 已经助力过了
    private Boolean hasBoosted = false;
    /**
     * Reuses the PageType nested in FreeGoodsVo rather than declaring its own.
     */
    private FreeGoodsVo.PageType pageType;

    @Data
    public static class Booster {
        private String avatar;
        private String nickname;
    }

}
