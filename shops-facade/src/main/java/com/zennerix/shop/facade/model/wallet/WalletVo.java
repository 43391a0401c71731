/*
 * Response bean that carries wallet amounts and a withdrawal token back to the caller. Each amount
 * is a nullable Long stored and returned as set, with no validation, units or arithmetic here, so
 * any relation between the amounts is kept by whoever fills the bean.
 */
package com.zennerix.shop.facade.model.wallet;

import java.io.Serializable;

public class WalletVo implements Serializable {

    /**
     * 预估收益
     */
    private Long estimateAmount;

    /**
     * Has no description and, like the other amounts, is only stored and returned.
     */
    private Long rebateAmount;

    /**
     * 提现后收益
     */
    private Long withdrawAmount;

    /**
     * 贡献后收益
     */
    private Long contributeAmount;

    /**
     * 最低提现金额
     */
    private Long amountLeastThreshold;

    /**
     * 提现凭证
     */
    private String token;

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

    /**
     * Only reported; WalletDto's Withdraw group enforces its own fixed minimum of 100 on amount,
     * independent of this value.
     */
    public Long getAmountLeastThreshold() {
        return amountLeastThreshold;
    }

    /**
     * Nothing in these classes links this token to WalletDto.token, which the Withdraw group
     * requires to be non-blank.
     */
    public String getToken() {
        return token;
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

    public void setAmountLeastThreshold(Long amountLeastThreshold) {
        this.amountLeastThreshold = amountLeastThreshold;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints the token along with every amount.
        return "WalletVo(estimateAmount=" + this.getEstimateAmount() + ", rebateAmount=" + this.getRebateAmount() + ", withdrawAmount=" + this.getWithdrawAmount() + ", contributeAmount=" + this.getContributeAmount() + ", amountLeastThreshold=" + this.getAmountLeastThreshold() + ", token=" + this.getToken() + ")";
    }
}
