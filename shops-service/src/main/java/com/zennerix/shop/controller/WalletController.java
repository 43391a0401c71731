package com.zennerix.shop.controller;

import com.zennerix.shop.facade.model.wallet.WalletDto;
import com.zennerix.shop.service.WalletSerive;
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
    private WalletSerive walletSerive;

    @RequestMapping(value = "/withdraw", method = RequestMethod.POST)
    public ResultModel withdraw(@Validated(WalletDto.Withdraw.class) @RequestBody WalletDto walletDto) {
        return walletSerive.withdraw(walletDto);
    }

    @RequestMapping(value = "/info", method = RequestMethod.POST)
    public ResultModel info(@Validated(WalletDto.Openid.class) @RequestBody WalletDto walletDto) {
        return new ResultModel<>(walletSerive.info(walletDto));
    }

    @RequestMapping(value = "/payRetry", method = RequestMethod.POST)
    public ResultModel payRetry() throws Exception {
        walletSerive.payRetry();
        return new ResultModel<>();
    }
}
