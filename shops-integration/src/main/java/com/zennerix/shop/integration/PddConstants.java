/*
 * Holds the gateway endpoint and the method names used for goods search and goods detail calls.
 */
package com.zennerix.shop.integration;

public class PddConstants {

	public static final String URL = "https://gw-api.pinduoduo.com/api/router";

	public static final String GOODS_SEARCH = "pdd.ddk.goods.search";

	public static final String GOODS_DETAIL = "pdd.ddk.goods.detail";

}
