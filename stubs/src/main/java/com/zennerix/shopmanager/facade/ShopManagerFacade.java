// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.shopmanager.facade;

import com.zennerix.shopmanager.facade.model.GoodsPoolDTO;
import com.zennerix.shopmanager.facade.model.RebateConfigDTO;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the Feign client of the shop-manager admin service: goods pools and rebate configs.
 */
@FeignClient(name = "shop-manager")
public interface ShopManagerFacade {

    @RequestMapping(value = "/goodsPool/get", method = RequestMethod.GET)
    ResultModel<GoodsPoolDTO> getGoodsPoolById(@RequestParam("id") Long id);

    @RequestMapping(value = "/rebate/findByGoodsIds", method = RequestMethod.POST)
    ResultModel<List<RebateConfigDTO>> findRebateByGoodsIds(@RequestBody List<String> goodsIds);
}
