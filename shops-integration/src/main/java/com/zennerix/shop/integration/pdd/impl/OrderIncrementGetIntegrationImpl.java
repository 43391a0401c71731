/*
 * Fetches one page of Pinduoduo orders that were updated within a time window and maps the reply
 * into a PddOrderList. It takes the common parameter map from PingduoduoConfig and adds the method
 * type and paging fields. It then signs the whole map with the client secret and posts it to the
 * gateway URL. Finally it unescapes the reply, unwraps it and converts its keys before binding. A
 * null reply, a missing wrapper key or an IOException yields null.
 */
package com.zennerix.shop.integration.pdd.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.shop.common.utils.JSONStringUnderscoreToCamel;
import com.zennerix.shop.common.utils.OkHttpUtils;
import com.zennerix.shop.common.utils.ParamEncodeUtils;
import com.zennerix.shop.facade.model.order.OrderDto;
import com.zennerix.shop.facade.model.order.PddOrderList;
import com.zennerix.shop.integration.config.PddConstants;
import com.zennerix.shop.integration.config.PingduoduoConfig;
import com.zennerix.shop.integration.pdd.OrderIncrementGetIntegration;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderIncrementGetIntegrationImpl implements OrderIncrementGetIntegration {

    private static final Logger log = LoggerFactory.getLogger(OrderIncrementGetIntegrationImpl.class);

    @Autowired
    private PingduoduoConfig pingduoduoConfig;

    @Override
    public PddOrderList getIncrementOrder(OrderDto dto, Boolean returnCount) {
        // A null flag is treated as true, so the total record count is requested by default.
        // Without this, returnCount.toString() below would throw a NullPointerException.
        if (null == returnCount) {
            returnCount = true;
        }

        Map<String, String> param = pingduoduoConfig.getCommonParam();
        param.put("type", PddConstants.ORDER_INCREMENT_GET);
        // These values are built by string concatenation, so a null getter is sent as the text
        // "null" instead of being left out.
        param.put("start_update_time", dto.getStartUpdateTime() + "");
        param.put("end_update_time", dto.getEndUpdateTime() + "");
        param.put("page", dto.getPageNum() + "");
        param.put("page_size", dto.getPageSize() + "");
        param.put("return_count", returnCount.toString());
        // The signature is computed after every business field is in the map and before sign
        // itself is added, so a parameter put after this line would not be covered by it.
        String sign = ParamEncodeUtils.getMd5Signature(param, pingduoduoConfig.getClientSecret());
        param.put("sign", sign);

        String response = null;
        try {
            response = OkHttpUtils.post(PddConstants.URL, param);
            response = ParamEncodeUtils.unicodeToString(response);
            if (null == response) {
                return null;
            }
            //拼多多返回的是order_list_get_response
            JSONObject obj = JSON.parseObject(response);
            // The payload sits under order_list_get_response. A reply without that key, such as an
            // error body, yields null rather than an empty list.
            if (null == obj || obj.getString("order_list_get_response") == null) {
                return null;
            }
            // The wrapped object is taken out as a string and passed through
            // JSONStringUnderscoreToCamel before fastjson binds it to PddOrderList.
            String orderInfo = JSONStringUnderscoreToCamel.transform(obj.getString("order_list_get_response"));
            return JSON.parseObject(orderInfo, PddOrderList.class);
        } catch (IOException e) {
            log.error("OrderIncrementGetIntegrationImpl.getIncrementOrder  Error", e);
            return null;
        }
    }
}
