/*
 * Runs four independent Spring scheduled jobs that each build a request, hand it to a remote
 * service wrapper and log the answer: a sliding order sync window, a cut-off for abandoned orders,
 * a withdrawal retry and an access token refresh. Each job uses a fixed delay, so the next run
 * starts the set delay after the previous one ends. Delays and windows come from properties, with
 * the defaults given in the placeholders.
 */
package com.zennerix.shop.task;

import com.zennerix.shop.facade.WechatService;
import com.zennerix.shop.facade.model.order.OrderDto;
import com.zennerix.shop.integration.OrderServiceIntegration;
import com.zennerix.shop.integration.WalletServiceIntegration;
import com.zennerix.warcar.utils.response.ResultModel;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 定时任务：订单同步、删除未支付订单、提现重试、刷新 access token
 */
@Component
public class ShopsTimersTask {

    private static final Logger log = LoggerFactory.getLogger(ShopsTimersTask.class);

    @Resource
    private OrderServiceIntegration orderServiceIntegration;

    @Resource
    private WalletServiceIntegration walletServiceIntegration;

    @Resource
    private WechatService wechatService;

    /** 订单同步窗口（秒） */
    @Value("${timers.order-sync.window-seconds:600}")
    private long syncWindowSeconds;

    /** 超过该时长（秒）仍未同步到的订单视为未支付 */
    @Value("${timers.abandon-order.after-seconds:86400}")
    private long abandonAfterSeconds;

    @Scheduled(fixedDelayString = "${timers.order-sync.delay-ms:60000}")
    public void synchronizeOrder() {
        // Epoch seconds. With the default 600-second window, a run at now=1000000 asks for orders
        // updated from 999400 to 1000000. Runs are about 60 seconds apart by default, so
        // consecutive windows overlap.
        long now = System.currentTimeMillis() / 1000;
        OrderDto dto = new OrderDto();
        dto.setStartUpdateTime(now - syncWindowSeconds);
        dto.setEndUpdateTime(now);
        dto.setPageNum(1);
        // Each run sends only page 1 with a page size of 50.
        dto.setPageSize(50);
        log.info("synchronizeOrder: {}", orderServiceIntegration.synchronizeOrder(dto));
    }

    @Scheduled(fixedDelayString = "${timers.abandon-order.delay-ms:3600000}")
    public void deleteAbandonOrder() {
        OrderDto dto = new OrderDto();
        // Only a start time is set, and the end time stays unset. With the default 86400, the
        // cut-off is one day before now.
        dto.setStartUpdateTime(System.currentTimeMillis() / 1000 - abandonAfterSeconds);
        log.info("deleteAbandonOrder: {}", orderServiceIntegration.deleteAbandonOrder(dto));
    }

    @Scheduled(fixedDelayString = "${timers.pay-retry.delay-ms:600000}")
    public void payRetry() {
        log.info("payRetry: {}", walletServiceIntegration.payRetry());
    }

    @Scheduled(fixedDelayString = "${timers.access-token.delay-ms:5400000}")
    public void refreshAccessToken() {
        ResultModel result = wechatService.refreshAccessToken();
        // Only the success flag is logged, not the value the call returns.
        log.info("refreshAccessToken: successed={}", result.getSuccessed());
    }
}
