/*
 * Carries the one ProfitRequestModel that ProfitInterceptorChain.intercept reads.
 */
package com.zennerix.shop.interceptors.profit;

import lombok.Data;

/**
 * 收益拦截链的一次调用
 */
@Data
public class ProfitInterceptorInvocation {
    private ProfitRequestModel requestModel;
}
