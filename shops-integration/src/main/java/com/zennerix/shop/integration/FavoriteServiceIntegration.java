/*
 * Spring component that forwards favorite operations to the injected FavoriteService and returns
 * the facade's results unchanged.
 */
package com.zennerix.shop.integration;

import com.zennerix.shop.facade.FavoriteService;
import com.zennerix.shop.facade.model.common.CommonDto;
import com.zennerix.shop.facade.model.goods.GoodsVo;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FavoriteServiceIntegration {

    @Autowired
    private FavoriteService favoriteService;

    public ResultModel add(CommonDto dto) {
        return favoriteService.add(dto);
    }

    public ResultModel cancel(CommonDto dto) {
        return favoriteService.cancel(dto);
    }

    /**
     * Unlike add and cancel, this takes only an openid string, and it returns a typed ResultModel
     * that carries the goods list.
     */
    public ResultModel<List<GoodsVo>> list(String openid) {
        return favoriteService.list(openid);
    }
}
