/*
 * Feign client for the boost endpoints of shops-service: reading a boost page's detail, creating a
 * boost, listing goods and boosting another user's boost. Each method maps to a path under /boost
 * and returns the reply wrapped in a ResultModel.
 */
package com.zennerix.shop.facade;

import com.zennerix.shop.facade.model.boost.BoostDetailVo;
import com.zennerix.shop.facade.model.boost.CreateBoostRo;
import com.zennerix.shop.facade.model.goods.FreeGoodsVo;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * createBoost returns a Long, and the boostId query parameter is sent as a Long by detail but as a
 * String by boost.
 */
@FeignClient(name = "shops-service")
public interface BoostService {
    /**
     * 获取助力封面信息
     */
    @RequestMapping("/boost/detail")
    ResultModel<BoostDetailVo> detail(@RequestParam("openid") String openid, @RequestParam("boostId") Long beBoostId);

    /**
     * 创建助力
     */
    @RequestMapping("/boost/createBoost")
    ResultModel<Long> createBoost(@RequestBody CreateBoostRo request);

    /**
     * 商品列表
     */
    @RequestMapping("/boost/goodsList")
    ResultModel<FreeGoodsVo> list(@RequestParam("openid") String openid);

    /**
     * 助力
     */
    @RequestMapping("/boost/boost")
    ResultModel boost(@RequestParam("openid") String openid, @RequestParam("boostId") String beBoostId);

}
