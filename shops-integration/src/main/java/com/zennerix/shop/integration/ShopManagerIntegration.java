/*
 * Wraps the shop-manager Feign facade so that callers get plain values instead of ResultModel
 * wrappers. Failures are logged and become null for a goods pool or an empty map for rebate
 * configs. Callers such as FavoriteController must therefore check for these values, because no
 * exception is thrown. Rebate DTOs are copied into RebateConfig objects and keyed by goods id.
 */
package com.zennerix.shop.integration;

import com.zennerix.shop.model.RebateConfig;
import com.zennerix.shopmanager.facade.ShopManagerFacade;
import com.zennerix.shopmanager.facade.model.GoodsPoolDTO;
import com.zennerix.shopmanager.facade.model.RebateConfigDTO;
import com.zennerix.warcar.utils.response.ResultModel;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商品管理后台：商品池与返佣配置
 */
@Component
public class ShopManagerIntegration {

    private static final Logger log = LoggerFactory.getLogger(ShopManagerIntegration.class);

    @Autowired
    private ShopManagerFacade shopManagerFacade;

    /**
     * Returns null when the call gives no result or when successed is not TRUE; a null successed
     * also counts as a failure.
     */
    public GoodsPoolDTO getGoodsPoolById(Long id) {
        ResultModel<GoodsPoolDTO> result = shopManagerFacade.getGoodsPoolById(id);
        if (result == null || !Boolean.TRUE.equals(result.getSuccessed())) {
            log.error("查询商品池id={}失败:{}", id, result);
            return null;
        }
        return result.getReturnValue();
    }

    /**
     * Looks up one id through the batch call and returns null when that id has no config or the
     * call fails.
     */
    public RebateConfig getRebateById(String goodsId) {
        return getRebateByIds(Lists.newArrayList(goodsId)).get(goodsId);
    }

    /**
     * 以商品ID为 key 的返佣配置
     */
    public Map<String, RebateConfig> getRebateByIds(List<String> goodsIds) {
        Map<String, RebateConfig> configs = new HashMap<>();
        ResultModel<List<RebateConfigDTO>> result = shopManagerFacade.findRebateByGoodsIds(goodsIds);
        // Unlike getGoodsPoolById, this check looks only for a missing result or return value, not
        // at the success flag.
        if (result == null || result.getReturnValue() == null) {
            log.error("查询返佣配置失败:{}", result);
            return configs;
        }
        for (RebateConfigDTO dto : result.getReturnValue()) {
            RebateConfig config = new RebateConfig();
            // Copies the properties whose names and types match from the DTO into the local model.
            BeanUtils.copyProperties(dto, config);
            // Keys are the string form of the DTO's goods id, so lookups must use that same form;
            // if a goods id appears twice, the later config replaces the earlier one.
            configs.put(String.valueOf(dto.getGoodsId()), config);
        }
        return configs;
    }

    /**
     * Maps each pool kind to its fixed id in the shop manager. For example, FavoriteController
     * passes FREE's id of 1 to getGoodsPoolById.
     */
    public enum GoodsPoolType {
        /** 0元购商品池 */
        FREE(1L),
        /** 首页置顶商品池 */
        TOP(2L);

        private final Long id;

        GoodsPoolType(Long id) {
            this.id = id;
        }

        public Long getId() {
            return id;
        }
    }
}
