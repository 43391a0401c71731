/*
 * Exposes the wallet operations under /wallet. withdraw passes WalletService's own ResultModel
 * through unchanged, so its error codes reach the client, while info is wrapped in a new
 * ResultModel. payRetry takes no body, returns an empty ResultModel and lets any exception
 * propagate.
 */
package com.zennerix.shop.controller;

import com.zennerix.shop.facade.model.wallet.WalletDto;
import com.zennerix.shop.service.WalletService;
import com.zennerix.warcar.utils.response.ResultModel;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wallet")
public class WalletController {

    @Resource
    private WalletService walletService;

    @RequestMapping(value = "/withdraw", method = RequestMethod.POST)
    public ResultModel withdraw(@Validated(WalletDto.Withdraw.class) @RequestBody WalletDto walletDto) {
        return walletService.withdraw(walletDto);
    }

    @RequestMapping(value = "/info", method = RequestMethod.POST)
    public ResultModel info(@Validated(WalletDto.Openid.class) @RequestBody WalletDto walletDto) {
        return new ResultModel<>(walletService.info(walletDto));
    }

    /**
     * Each call scans every failed withdrawal; WalletService skips the run when its retry switch
     * is set to false.
     */
    @RequestMapping(value = "/payRetry", method = RequestMethod.POST)
    public ResultModel payRetry() throws Exception {
        walletService.payRetry();
        return new ResultModel<>();
    }
}
