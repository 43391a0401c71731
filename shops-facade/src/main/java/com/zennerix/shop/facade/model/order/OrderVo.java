/*
 * Holds the mini-program promotion details for an order. CommonGoodsPromotionUrlIntegrationImpl
 * fills it by parsing we_app_info after turning its underscored keys into these camel-case names.
 */
package com.zennerix.shop.facade.model.order;

import lombok.Data;

import java.io.Serializable;

/**
 * 下单返回：小程序推广信息
 */
@Data
public class OrderVo implements Serializable {
    private String openid;
    private Long orderId;
    private String goodsId;
    private String appId;
    private String pagePath;
    private String userName;
    private String title;
    private String desc;
    private String bannerUrl;
    private String weAppIconUrl;
    private String sourceDisplayName;
}
