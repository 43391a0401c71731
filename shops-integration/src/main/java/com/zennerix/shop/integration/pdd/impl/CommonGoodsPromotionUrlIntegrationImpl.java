/*
 * Requests a Pinduoduo promotion link for one goods id and binds the returned mini-program info to
 * an OrderVo. generate starts from the common parameter map in PingduoduoConfig, adds the request
 * fields, signs them with the client secret and posts them to the API URL. It then walks the JSON
 * response down to the first URL entry's we_app_info. Any missing level returns null.
 */
package com.zennerix.shop.integration.pdd.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.shop.common.utils.JSONStringUnderscoreToCamel;
import com.zennerix.shop.common.utils.OkHttpUtils;
import com.zennerix.shop.common.utils.ParamEncodeUtils;
import com.zennerix.shop.facade.model.order.OrderVo;
import com.zennerix.shop.integration.config.PddConstants;
import com.zennerix.shop.integration.config.PingduoduoConfig;
import com.zennerix.shop.integration.pdd.CommonGoodsPromotionUrlIntegration;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CommonGoodsPromotionUrlIntegrationImpl implements CommonGoodsPromotionUrlIntegration {

    private static final Logger log = LoggerFactory.getLogger(CommonGoodsPromotionUrlIntegrationImpl.class);

    @Autowired
    private PingduoduoConfig pingduoduoConfig;

    @Override
    public OrderVo generate(String goodsId, String customParam) {
        /**商品推广链接生成接口 type=pdd.ddk.goods.promotion.url.generate
         * 	p_id	推广位id
         * 	goods_id_list	要查询的商品id列表
         * 	custom_parameters	自定义参数
         * 	generate_we_app	是否生成多多进宝微信小程序推广
         */
        Map<String, String> param = pingduoduoConfig.getCommonParam();

        param.put("type", PddConstants.COMMON_GOODS_PROMOTION);
        param.put("p_id", pingduoduoConfig.getDefaultPid());
        // The id is wrapped in brackets so the field holds a one-element list, for example 123
        // becomes [123].
        param.put("goods_id_list", "[" + goodsId + "]");
        param.put("custom_parameters", customParam);
        param.put("generate_we_app", "true");

        // The signature is taken after every request field is in the map and before sign is added,
        // so sign never covers itself; a field added after this line would go unsigned.
        String sign = ParamEncodeUtils.getMd5Signature(param, pingduoduoConfig.getClientSecret());

        param.put("sign", sign);

        String response = null;
        try {
            response = OkHttpUtils.post(PddConstants.URL, param);
            System.out.println(ParamEncodeUtils.unicodeToString(response));
            // Unicode escapes are decoded before parsing so the JSON text holds plain characters.
            response = ParamEncodeUtils.unicodeToString(response);
            if (null == response) {
                return null;
            }
            JSONObject obj = JSON.parseObject(response);
            if (null == obj || obj.getJSONObject("goods_promotion_url_generate_response") == null) {
                return null;
            }
            JSONArray jsonArray = obj.getJSONObject("goods_promotion_url_generate_response").getJSONArray("goods_promotion_url_list");
            // An absent or empty list gives null; otherwise only the first entry is read.
            if (null == jsonArray || jsonArray.size() <= 0) {
                return null;
            }
            //下划线转驼峰
            JSONObject urlObj = (JSONObject) jsonArray.get(0);
            System.out.println(urlObj.getString("we_app_info"));
            // Underscore keys are turned into camel case before binding to OrderVo.
            String weAppInfo = JSONStringUnderscoreToCamel.transform(urlObj.getString("we_app_info"));
            System.out.println(weAppInfo);
            return JSON.parseObject(weAppInfo, OrderVo.class);
        } catch (IOException e) {
            log.error("CommonGoodsPromotionUrlIntegrationImpl.generate  Error", e);
        }
        return null;
    }
}
