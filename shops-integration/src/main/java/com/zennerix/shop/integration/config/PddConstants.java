package com.zennerix.shop.integration.config;

public class PddConstants {

	/**
	 * Single gateway endpoint for every call; the API method is chosen by the type parameter, set
	 * from the names below. The setting pdd.url replaces it at start (see PingduoduoConfig).
	 */
	public static String URL = "https://gw-api.pinduoduo.com/api/router";

	// 商品
	public static final String GOODS_SEARCH = "pdd.ddk.goods.search";
	/**
	 * 拼多多商品详情
	 */
	public static final String GOODS_DETAIL = "pdd.ddk.goods.detail";

	public static final String THEME_GOODS = "pdd.ddk.theme.goods.search";

	public static final String COMMON_GOODS_PROMOTION = "pdd.ddk.goods.promotion.url.generate";

	public static final String ORDER_INCREMENT_GET = "pdd.ddk.order.list.increment.get";
}
