/*
 * Carries four wallet totals as wrapped Long values in a Serializable bean, with plain getters and
 * setters and a toString that prints all four. None of the totals is derived from the others here,
 * so keeping them consistent is up to callers.
 */
package com.zennerix.shop.model.wallet.dao;

import java.io.Serializable;

public class WalletRedisDao implements Serializable{

    /**
     * Each total may be null when unset; no unit, sign or relation among the four is enforced.
     */
    private Long estimateAmount;
    private Long rebateAmount;
    private Long withdrawAmount;
    private Long contributeAmount;

    public Long getEstimateAmount() {
        return estimateAmount;
    }

    public Long getRebateAmount() {
        return rebateAmount;
    }

    public Long getWithdrawAmount() {
        return withdrawAmount;
    }

    public Long getContributeAmount() {
        return contributeAmount;
    }

    public void setEstimateAmount(Long estimateAmount) {
        this.estimateAmount = estimateAmount;
    }

    public void setRebateAmount(Long rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public void setWithdrawAmount(Long withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public void setContributeAmount(Long contributeAmount) {
        this.contributeAmount = contributeAmount;
    }

    @Override
    public String toString() {
        return "WalletRedisDao(estimateAmount=" + this.getEstimateAmount() + ", rebateAmount=" + this.getRebateAmount() + ", withdrawAmount=" + this.getWithdrawAmount() + ", contributeAmount=" + this.getContributeAmount() + ")";
    }
}
