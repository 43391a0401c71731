package com.zennerix.shop.integration.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.shop.common.utils.OkHttpUtils;
import com.zennerix.shop.common.utils.ParamEncodeUtils;
import com.zennerix.shop.facade.model.GoodsQueryRo;
import com.zennerix.shop.facade.model.TagVo;
import com.zennerix.shop.integration.PddConstants;
import com.zennerix.shop.integration.PddGoodsIntegration;
import com.zennerix.shop.model.Good;
import com.zennerix.shop.model.GoodsList;

import java.io.IOException;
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

	@Value("${pdd.client_id}")
	private String clientId;

	@Value("${pdd.client_secret}")
	private String clientSecret;

	@Override
	public List<TagVo> queryTagsByParentId(Integer parentId) {
		return null;
	}

	@Override
	public List<Good> queryGoodsList(GoodsQueryRo goodsQueryRo) {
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
		try {
			GoodsList goodsList = get(param, GoodsList.class);
			// A blank gateway body or an IOException yields null, not an empty list.
			if (goodsList == null) {
				log.warn("查询拼多多获取商品列表接口返回空值");
				return null;
			} else {
				return goodsList.getResponse().getGoodsList();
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
		return queryGoodsList(ro);
	}

	/**
	 * Adds timestamp and sign to the caller's map. A 13-digit millisecond time cut to its first 10
	 * digits gives seconds.
	 */
	private <T> T get(Map<String, String> param, Class<T> clazz) throws IOException {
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
