/*
 * Request bean for wallet calls whose checks depend on the validation group: the Openid group
 * checks only openid, while the Withdraw group checks openid, token and amount together.
 */
package com.zennerix.shop.facade.model.wallet;

import java.io.Serializable;

import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 钱包数据模型
 */
public class WalletDto implements Serializable {

    @NotBlank(message = "openid不能为空", groups = {Withdraw.class, Openid.class})
    private String openid;

    @NotBlank(message = "token不能为空", groups = Withdraw.class)
    private String token;

    @Min(value = 100, message = "参数不正确", groups = Withdraw.class)
    private Long amount;

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public Long getAmount() {
        return amount;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public interface Openid {
    }

    public interface Withdraw {
    }
}
