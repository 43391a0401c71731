/*
 * Feign client for wallet calls on shops-service: withdraw and info post a WalletDto as JSON, and
 * payRetry takes no input.
 */
package com.zennerix.shop.facade;

import com.zennerix.shop.facade.model.wallet.WalletDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "shops-service")
public interface WalletService {

    @RequestMapping(value = "/wallet/withdraw", method = RequestMethod.POST)
    ResultModel withdraw(@RequestBody WalletDto walletDto);

    @RequestMapping(value = "/wallet/info", method = RequestMethod.POST)
    ResultModel info(@RequestBody WalletDto walletDto);

    /**
     * Has no parameters, so the POST carries no body and what gets retried is decided wholly on
     * the service side.
     */
    @RequestMapping(value = "/wallet/payRetry", method = RequestMethod.POST)
    ResultModel payRetry();
}
