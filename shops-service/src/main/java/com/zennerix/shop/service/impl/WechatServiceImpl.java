/*
 * Calls the WeChat mini-program server to exchange a login code for a session, fetch an access
 * token and send template messages. code2Session and refreshAccessToken share the private get
 * helper, which turns a transport failure into a ShopsException with SYSTEM_ERROR. The access
 * token is cached in Redis under one key. getAccessToken reads that key and calls
 * refreshAccessToken only on a miss, and sendTemplateMessage goes through getAccessToken on every
 * send.
 */
package com.zennerix.shop.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.shop.common.exception.ResponseCodeType;
import com.zennerix.shop.common.exception.ShopsException;
import com.zennerix.shop.common.utils.OkHttpUtils;
import com.zennerix.shop.config.WechatConfig;
import com.zennerix.shop.model.user.dto.WechatLoginReturn;
import com.zennerix.shop.model.wechat.SendTemplateMessageRo;
import com.zennerix.shop.service.WechatService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 微信接口：登录、access token（缓存在 redis）、模板消息
 */
@Service
public class WechatServiceImpl implements WechatService {

    private static final Logger log = LoggerFactory.getLogger(WechatServiceImpl.class);

    /**
     * One Redis key for the token, so a single refresh serves every caller until its TTL runs out.
     */
    private static final String ACCESS_TOKEN_KEY = "MINIPROGRAM:ACCESS:TOKEN";

    /**
     * Only the JSON POST in sendTemplateMessage uses this; the GET calls go through OkHttpUtils.
     */
    private final RestTemplate restTemplate = new RestTemplate();

    @Resource
    private WechatConfig wechatConfig;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Override
    public WechatLoginReturn code2Session(String code) {
        Map<String, String> param = new HashMap<>();
        param.put("appid", wechatConfig.getAppId());
        param.put("secret", wechatConfig.getAppSecret());
        param.put("js_code", code);
        param.put("grant_type", "authorization_code");
        JSONObject json = get(wechatConfig.getLoginUrl(), param);
        WechatLoginReturn result = new WechatLoginReturn();
        // Error replies arrive as a normal JSON body, so errcode and errmsg are copied next to the
        // ids and the caller must check them; absent fields come back as null.
        result.setOpenid(json.getString("openid"));
        result.setSessionkey(json.getString("session_key"));
        result.setUnionid(json.getString("unionid"));
        result.setErrcode(json.getString("errcode"));
        result.setErrMsg(json.getString("errmsg"));
        return result;
    }

    @Override
    public String getAccessToken() {
        String token = stringRedisTemplate.opsForValue().get(ACCESS_TOKEN_KEY);
        // A null from Redis means the key is missing or expired, and refreshing also fills the
        // cache again.
        return token != null ? token : refreshAccessToken();
    }

    @Override
    public String refreshAccessToken() {
        Map<String, String> param = new HashMap<>();
        param.put("grant_type", "client_credential");
        param.put("appid", wechatConfig.getAppId());
        param.put("secret", wechatConfig.getAppSecret());
        JSONObject json = get(wechatConfig.getAccessTokenUrl(), param);
        String token = json.getString("access_token");
        // A body without access_token counts as a failure and is logged whole, so the returned
        // error code shows in the log.
        if (token == null) {
            log.error("获取access token失败:{}", json);
            throw new ShopsException(ResponseCodeType.SYSTEM_ERROR);
        }
        // The TTL is the expires_in seconds from the same response; for example, 7200 drops the
        // cached token two hours later, and the next getAccessToken then fetches a new one.
        stringRedisTemplate.opsForValue().set(ACCESS_TOKEN_KEY, token, json.getLongValue("expires_in"), TimeUnit.SECONDS);
        return token;
    }

    @Override
    public void sendTemplateMessage(SendTemplateMessageRo ro) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The token is passed as a query parameter, so a cache miss here triggers a refresh before
        // the POST.
        String url = wechatConfig.getTemplateMessageUrl() + "?access_token=" + getAccessToken();
        String response = restTemplate.postForObject(url, new HttpEntity<>(JSON.toJSONString(ro), headers), String.class);
        JSONObject json = JSON.parseObject(response);
        // Failures are only logged, never thrown, so a send error does not break the caller; a
        // body that parses to null is handled like a nonzero errcode.
        if (json == null || json.getIntValue("errcode") != 0) {
            log.error("发送模板消息失败 touser={} response={}", ro.getToUser(), response);
        }
    }

    private JSONObject get(String url, Map<String, String> param) {
        try {
            // The checked IOException never reaches callers, who see only ShopsException; the URL
            // and cause go to the log.
            return JSON.parseObject(OkHttpUtils.get(url, param));
        } catch (IOException e) {
            log.error("请求微信接口{}发生异常:", url, e);
            throw new ShopsException(ResponseCodeType.SYSTEM_ERROR);
        }
    }
}
