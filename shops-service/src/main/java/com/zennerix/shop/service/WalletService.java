/*
 * Declares withdrawal, the wallet summary, a per-openid profit cache rebuild and a retry run for
 * failed transfers.
 */
package com.zennerix.shop.service;

import com.zennerix.shop.facade.model.wallet.WalletDto;
import com.zennerix.shop.facade.model.wallet.WalletVo;
import com.zennerix.warcar.utils.response.ResultModel;

/**
 * 钱包
 */
public interface WalletService {

    ResultModel withdraw(WalletDto dto);

    WalletVo info(WalletDto dto);

    void cacheProfit(String openid);

    void payRetry() throws Exception;
}
