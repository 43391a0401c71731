package com.zennerix.shop.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 业务配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "biz")
public class BizConfig {
    /** 最低提现金额（分） */
    private Long amountLeastThreshold;
    /** 企业付款描述 */
    private String payDesc;
}
