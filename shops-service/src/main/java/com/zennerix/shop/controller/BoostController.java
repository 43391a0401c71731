/*
 * Exposes the boost endpoints under /boost. Each one delegates to BoostService and wraps the
 * result in a ResultModel. All of them take openid and boostId as request parameters, except
 * createBoost, which reads a JSON body.
 */
package com.zennerix.shop.controller;

import com.zennerix.shop.facade.model.boost.BoostDetailVo;
import com.zennerix.shop.facade.model.boost.CreateBoostRo;
import com.zennerix.shop.facade.model.goods.FreeGoodsVo;
import com.zennerix.shop.service.BoostService;
import com.zennerix.warcar.utils.response.ResultModel;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/boost")
public class BoostController {

    @Resource
    private BoostService boostService;

    /**
     * No HTTP method is set on these mappings, so each path accepts any method.
     */
    @RequestMapping("/detail")
    public ResultModel<BoostDetailVo> detail(@RequestParam("openid") String openid, @RequestParam("boostId") Long boostId) {
        return new ResultModel<>(boostService.getDetail(openid, boostId));
    }

    @RequestMapping("/createBoost")
    public ResultModel<Long> createBoost(@RequestBody CreateBoostRo request) {
        return new ResultModel<>(boostService.createBoost(request));
    }

    @RequestMapping("/goodsList")
    public ResultModel<FreeGoodsVo> list(@RequestParam("openid") String openid) {
        return new ResultModel<>(boostService.list(openid));
    }

    /**
     * Returns an empty ResultModel on success. Anything that BoostService throws goes to
     * ShopsExceptionHandler instead.
     */
    @RequestMapping("/boost")
    public ResultModel boost(@RequestParam("openid") String openid, @RequestParam("boostId") Long boostId) {
        boostService.boost(openid, boostId);
        return new ResultModel<>();
    }
}
