/*
 * Builds signed GET requests to a goods gateway and maps the JSON replies into goods lists, goods
 * details and theme goods. Each query fills a fresh TreeMap with its business parameters and hands
 * it to get, which adds client_id and timestamp, signs the sorted map with the client secret,
 * appends sign, and parses the body into the class the caller asks for. Blank bodies and
 * IOExceptions are logged and turned into null or empty lists, so callers never see the checked
 * exception. The id-list lookup reuses the criteria search by building a GoodsQueryRo holding only
 * ids and a page size.
 */
package com.zennerix.shop.integration.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.shop.common.utils.OkHttpUtils;
import com.zennerix.shop.common.utils.ParamEncodeUtils;
import com.zennerix.shop.facade.model.goods.GoodsQueryRo;
import com.zennerix.shop.facade.model.tag.TagVo;
import com.zennerix.shop.integration.config.PddConstants;
import com.zennerix.shop.integration.pdd.PddGoodsIntegration;
import com.zennerix.shop.model.goods.vo.Good;
import com.zennerix.shop.model.goods.vo.GoodDetail;
import com.zennerix.shop.model.goods.vo.GoodsList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class PddGoodsIntegrationImpl implements PddGoodsIntegration {

	private static final Logger log = LoggerFactory.getLogger(PddGoodsIntegrationImpl.class);

	/**
	 * Sent as client_id on every request through get.
	 */
	@Value("${pdd.client_id}")
	private String clientId;

	/**
	 * Used only as the MD5 signing key in get; it is never put into the request parameters.
	 */
	@Value("${pdd.client_secret}")
	private String clientSecret;

	public List<TagVo> queryTagsByParentId(Integer parentId) {
		return null;
	}

	@Override
	public GoodsList.GoodsSearchResponse queryGoodsList(GoodsQueryRo goodsQueryRo) {
		// TreeMap keeps the parameter keys sorted when iterated. pageSize, pageNum and sortType
		// must be non-null, or toString throws.
		TreeMap<String, String> param = new TreeMap<>();
		if (goodsQueryRo.getTagId() != null) {
			param.put("opt_id", goodsQueryRo.getTagId().toString());
		}
		param.put("page_size", goodsQueryRo.getPageSize().toString());
		param.put("page", goodsQueryRo.getPageNum().toString());
		param.put("sort_type", goodsQueryRo.getSortType().toString());
		param.put("type", PddConstants.GOODS_SEARCH);
		// 是否优惠券商品
		param.put("with_coupon", "true");
		if (StringUtils.isNotBlank(goodsQueryRo.getKeyword())) {
			param.put("keyword", goodsQueryRo.getKeyword());
		}
		if (goodsQueryRo.getGoodsIdList() != null) {
			// The ids are sent as JSON array text, so the list a, b becomes ["a","b"].
			param.put("goods_id_list", JSONObject.toJSONString(goodsQueryRo.getGoodsIdList()));
		}
		try {
			GoodsList goodsList = get(param, GoodsList.class);
			// A blank gateway body or an IOException yields null, not an empty list.
			if (goodsList == null) {
				log.warn("查询拼多多获取商品列表接口返回空值");
				return null;
			} else {
				return goodsList.getResponse();
			}
		} catch (IOException e) {
			log.error("查询拼多多获取商品列表接口发生异常:", e);
			return null;
		}
	}

	@Override
	public List<Good> queryGoodsList(List<String> goodsIdList) {
		GoodsQueryRo ro = new GoodsQueryRo();
		ro.setGoodsIdList(goodsIdList);
		// The page size follows the id count so every requested id fits on one page; three ids
		// give page_size 3, and an empty list still sends 1. goodsIdList must be non-null, since
		// size() is called on it.
		ro.setPageSize(Math.max(goodsIdList.size(), 1));
		GoodsList.GoodsSearchResponse response = queryGoodsList(ro);
		// Both a null response and a missing goods list become an empty list, whereas the criteria
		// search returns null.
		return response == null || response.getGoodsList() == null ? Collections.emptyList() : response.getGoodsList();
	}

	@Override
	public GoodDetail queryGoodDetail(String goodsSign) {
		TreeMap<String, String> param = new TreeMap<>();
		param.put("type", PddConstants.GOODS_DETAIL);
		param.put("goods_id_list", "[" + goodsSign + "]");
		try {
			JSONObject response = get(param, JSONObject.class);
			if (response == null || response.getJSONObject("goods_detail_response") == null) {
				log.warn("查询拼多多商品详情接口返回空值");
				return null;
			}
			// Only the first detail is used, and an empty goods_details array gives null.
			List<GoodDetail> details = response.getJSONObject("goods_detail_response").getJSONArray("goods_details").toJavaList(GoodDetail.class);
			return details.isEmpty() ? null : details.get(0);
		} catch (IOException e) {
			log.error("查询拼多多商品详情接口发生异常:", e);
			return null;
		}
	}

	@Override
	public List<Good> queryThemeGoodsList(Long themeId) {
		TreeMap<String, String> param = new TreeMap<>();
		param.put("type", PddConstants.THEME_GOODS);
		param.put("theme_id", String.valueOf(themeId));
		try {
			JSONObject response = get(param, JSONObject.class);
			// A missing theme_list_get_response wrapper gives an empty list rather than null.
			if (response == null || response.getJSONObject("theme_list_get_response") == null) {
				log.warn("查询拼多多主题商品接口返回空值");
				return Collections.emptyList();
			}
			return response.getJSONObject("theme_list_get_response").getJSONArray("goods_list").toJavaList(Good.class);
		} catch (IOException e) {
			log.error("查询拼多多主题商品接口发生异常:", e);
			return Collections.emptyList();
		}
	}

	/**
	 * Adds timestamp and sign to the caller's map. A 13-digit millisecond time cut to its first 10
	 * digits gives seconds.
	 */
	private <T> T get(Map<String, String> param, Class<T> clazz) throws IOException {
		// These puts change the caller's map; every public method builds a new TreeMap for each
		// call, so no entries carry over between requests.
		param.put("client_id", this.clientId);
		// 系统参数 格式：unix时间戳 精确到10位(秒)
		param.put("timestamp", String.valueOf(System.currentTimeMillis()).substring(0, 10));
		// 签名
		String signature = ParamEncodeUtils.getMd5Signature(param, this.clientSecret);
		// sign is added only after signing, so it is never part of its own input, while timestamp
		// is.
		param.put("sign", signature);
		// 请求网关
		String s = OkHttpUtils.get(PddConstants.URL, param);

		if (StringUtils.isNotBlank(s)) {
			return JSONObject.parseObject(s, clazz);
		}
		return null;
	}
}
