/*
 * Manages a user's favourite goods. Rows are added and removed through FavoriteMapper. For a list,
 * the stored goods ids are combined with live goods data from Pinduoduo, the FREE goods pool and
 * the rebate configs from the shop manager, and each good is turned into a GoodsVo.
 */
package com.zennerix.shop.controller;

import com.zennerix.shop.dal.mapper.FavoriteMapper;
import com.zennerix.shop.facade.model.common.CommonDto;
import com.zennerix.shop.facade.model.goods.GoodsVo;
import com.zennerix.shop.integration.ShopManagerIntegration;
import com.zennerix.shop.integration.pdd.PddGoodsIntegration;
import com.zennerix.shop.model.RebateConfig;
import com.zennerix.shop.model.favorite.dao.FavoriteDao;
import com.zennerix.shop.service.GoodsService;
import com.zennerix.shopmanager.facade.model.GoodsPoolDTO;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 收藏
 */
@RestController
@RequestMapping("/favorite")
public class FavoriteController {

    @Resource
    private FavoriteMapper favoriteMapper;

    @Resource
    private PddGoodsIntegration pddGoodsIntegration;

    @Resource
    private ShopManagerIntegration shopManagerIntegration;

    @Resource
    private GoodsService goodsService;

    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public ResultModel add(@Validated(CommonDto.Common.class) @RequestBody CommonDto dto) {
        FavoriteDao favorite = new FavoriteDao();
        favorite.setOpenid(dto.getOpenid());
        favorite.setGoodsId(dto.getGoodsId());
        favorite.setCreateTime(new Date());
        // Each add inserts a new row; this method does not check whether the openid and goods id
        // pair is already saved.
        favoriteMapper.save(favorite);
        return new ResultModel<>();
    }

    @RequestMapping(value = "/cancel", method = RequestMethod.POST)
    public ResultModel cancel(@Validated(CommonDto.Common.class) @RequestBody CommonDto dto) {
        // Removes rows that match both the openid and the goods id.
        favoriteMapper.delete(dto.getOpenid(), dto.getGoodsId());
        return new ResultModel<>();
    }

    @RequestMapping(value = "/list", method = RequestMethod.POST)
    public ResultModel<List<GoodsVo>> list(@RequestParam("openid") String openid) {
        List<String> goodsIds = favoriteMapper.findGoodsIdsByOpenid(openid);
        // An empty favourites list returns early, which skips the pool, rebate and goods lookups
        // that would otherwise run with an empty id list.
        if (goodsIds.isEmpty()) {
            return new ResultModel<>(new ArrayList<>());
        }
        GoodsPoolDTO freePool = shopManagerIntegration.getGoodsPoolById(ShopManagerIntegration.GoodsPoolType.FREE.getId());
        // If the pool lookup fails, freeGoodsIds is empty, so no good counts as free and the
        // request still succeeds.
        List<String> freeGoodsIds = freePool == null ? new ArrayList<>() : freePool.getGoodsIds();
        // If the rebate lookup fails, the map is empty, and each good is still converted, just
        // without a rebate entry.
        Map<String, RebateConfig> rebateConfigs = shopManagerIntegration.getRebateByIds(goodsIds);
        // The result follows the order in which queryGoodsList returns goods, and any stored id
        // that it does not return is left out of the list.
        return new ResultModel<>(pddGoodsIntegration.queryGoodsList(goodsIds).stream()
                .map(good -> goodsService.trans2Vo(good, freeGoodsIds, rebateConfigs))
                .collect(Collectors.toList()));
    }
}
