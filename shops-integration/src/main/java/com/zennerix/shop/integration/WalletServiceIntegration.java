/*
 * Spring component that forwards wallet calls to the injected WalletService and returns the
 * facade's ResultModel unchanged.
 */
package com.zennerix.shop.integration;

import com.zennerix.shop.facade.WalletService;
import com.zennerix.shop.facade.model.wallet.WalletDto;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WalletServiceIntegration {

    @Autowired
    private WalletService walletService;

    public ResultModel withdraw(WalletDto dto) {
        return walletService.withdraw(dto);
    }

    public ResultModel info(WalletDto dto) {
        return walletService.info(dto);
    }

    /**
     * Unlike withdraw and info, this takes no dto at all.
     */
    public ResultModel payRetry() {
        return walletService.payRetry();
    }
}
