/*
 * Mirrors one Pinduoduo promotion order with Lombok accessors: the goods, the amounts, the status
 * and a timestamp for each stage of the order.
 */
package com.zennerix.shop.facade.model.order;

import lombok.Data;

import java.io.Serializable;

/**
 * 拼多多推广订单
 */
@Data
public class PddOrderInfo implements Serializable {
    private String orderSn;
    private String goodsId;
    private String goodsName;
    private String goodsThumbnailUrl;
    private Integer goodsQuantity;
    private Long goodsPrice;
    private Long orderAmount;
    private Long promotionRate;
    private Long promotionAmount;
    private Integer duoCouponAmount;
    private String batchNo;
    /**
     * PingduoduoConfig groups these status codes into its sold, invalid, cashbacking and
     * cashbacked sets.
     */
    private Integer orderStatus;
    private String orderStatusDesc;
    private Long orderCreateTime;
    private Long orderPayTime;
    private Long orderGroupSuccessTime;
    private Long orderReceiveTime;
    private Long orderVerifyTime;
    private Long orderSettleTime;
    private Long orderModifyAt;
    private Integer matchChannel;
    private Long groupId;
    private Long authDuoId;
    private Long zsDuoId;
    /**
     * Carries the value sent as custom_parameters, which is the parameter that
     * CommonGoodsPromotionUrlIntegrationImpl sets when it generates a promotion link.
     */
    private String customParameters;
    private String cpsSign;
    private String urlLastGenerateTime;
    private Long pointTime;
    private Integer returnStatus;
    private String pid;
    private Integer type;
}
