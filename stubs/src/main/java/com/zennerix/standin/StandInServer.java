// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server for the outside services the project calls and that can't be had here: the PDD
 * open-platform gateway, WeChat (sign-in, access token, template messages, enterprise payment) and
 * the shop-manager admin service. Every answer is computed from the request and the data file
 * (goods, themes, goods pools, rebate configs, PDD orders, credentials), which is read again on
 * each request. Enterprise payment is billing: it answers FAIL (not paid) unless test code calls
 * {@link #setPaying(boolean)}.
 *
 * Settings: system properties standin.port (default 18080) and standin.data (default
 * stubs/data.json).
 */
public class StandInServer {

    private static final Pattern XML_ELEMENT = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</\\1>", Pattern.DOTALL);

    private final String dataFile;
    private final HttpServer server;
    private final Map<String, String> paidTrades = new ConcurrentHashMap<>();
    private volatile boolean paying;

    public StandInServer(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = new StandInServer(Integer.getInteger("standin.port", 18080),
                System.getProperty("standin.data", "stubs/data.json"));
        standIn.start();
        System.out.println("stand-in server listening on port " + Integer.getInteger("standin.port", 18080));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Billing switch: only test code turns payment on. */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestHeaders().getFirst("Content-Type") != null
                && exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form-urlencoded")) {
            params.putAll(form(body));
        }
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        Object answer;
        switch (path) {
            case "/api/router":
                answer = pdd(data, params);
                break;
            case "/sns/jscode2session":
                answer = code2Session(data.getJSONObject("wechat"), params);
                break;
            case "/cgi-bin/token":
                answer = accessToken(data.getJSONObject("wechat"), params);
                break;
            case "/cgi-bin/message/wxopen/template/send":
                answer = templateMessage(data.getJSONObject("wechat"), params.get("access_token"), body);
                break;
            case "/mmpaymkttransfers/promotion/transfers":
                answer = transfer(data.getJSONObject("wechat"), xml(body));
                break;
            case "/mmpaymkttransfers/gettransferinfo":
                answer = transferInfo(data.getJSONObject("wechat"), xml(body));
                break;
            case "/goodsPool/get":
                answer = goodsPool(data, params.get("id"));
                break;
            case "/rebate/findByGoodsIds":
                answer = rebates(data, JSON.parseArray(body, String.class));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        boolean isXml = answer instanceof Map && path.startsWith("/mmpaymkttransfers");
        byte[] bytes = (isXml ? toXml((Map<?, ?>) answer) : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", isXml ? "text/xml;charset=UTF-8" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- PDD gateway

    private Object pdd(JSONObject data, Map<String, String> params) {
        JSONObject pdd = data.getJSONObject("pdd");
        // Only client_id and sign are checked here, while the PDD gateway also rejects a request
        // with a missing or stale timestamp.
        if (!pdd.getString("clientId").equals(params.get("client_id"))) {
            return pddError(10016, "client_id is invalid");
        }
        Map<String, String> signed = new TreeMap<>(params);
        String sign = signed.remove("sign");
        StringBuilder text = new StringBuilder(pdd.getString("clientSecret"));
        signed.forEach((k, v) -> text.append(k).append(v));
        text.append(pdd.getString("clientSecret"));
        if (!md5(text.toString()).toUpperCase().equals(sign)) {
            return pddError(10001, "sign is invalid");
        }
        String type = params.get("type");
        JSONArray goods = data.getJSONArray("goods");
        switch (type == null ? "" : type) {
            case "pdd.ddk.goods.search":
                return goodsSearch(goods, params);
            case "pdd.ddk.goods.detail":
                return wrap("goods_detail_response", "goods_details", byIds(goods, JSON.parseArray(params.get("goods_id_list"), String.class)));
            case "pdd.ddk.theme.goods.search":
                return themeGoods(data, goods, params.get("theme_id"));
            case "pdd.ddk.goods.promotion.url.generate":
                return promotionUrl(goods, params);
            case "pdd.ddk.order.list.increment.get":
                return orderIncrement(data.getJSONArray("orders"), params);
            default:
                return pddError(10000, "unknown type " + type);
        }
    }

    private Object goodsSearch(JSONArray goods, Map<String, String> params) {
        List<JSONObject> found = new ArrayList<>();
        if (params.get("goods_id_list") != null) {
            found = byIds(goods, JSON.parseArray(params.get("goods_id_list"), String.class));
        } else {
            for (JSONObject good : goods.toJavaList(JSONObject.class)) {
                String keyword = params.get("keyword");
                String optId = params.get("opt_id");
                if ((keyword == null || good.getString("goods_name").contains(keyword))
                        && (optId == null || optId.equals(good.getString("opt_id")))) {
                    found.add(good);
                }
            }
        }
        JSONObject response = new JSONObject(true);
        response.put("goods_list", page(found, params.get("page"), params.get("page_size")));
        response.put("total_count", found.size());
        return wrap("goods_search_response", response);
    }

    private Object themeGoods(JSONObject data, JSONArray goods, String themeId) {
        for (JSONObject theme : data.getJSONArray("themes").toJavaList(JSONObject.class)) {
            if (theme.getString("id").equals(themeId)) {
                List<JSONObject> list = byIds(goods, theme.getJSONArray("goods_ids").toJavaList(String.class));
                JSONObject response = new JSONObject(true);
                response.put("goods_list", list);
                response.put("total", list.size());
                return wrap("theme_list_get_response", response);
            }
        }
        return pddError(50001, "theme not found");
    }

    private Object promotionUrl(JSONArray goods, Map<String, String> params) {
        List<JSONObject> list = byIds(goods, JSON.parseArray(params.get("goods_id_list"), String.class));
        if (list.isEmpty()) {
            return pddError(50002, "goods not found");
        }
        JSONObject good = list.get(0);
        JSONObject weApp = new JSONObject(true);
        weApp.put("app_id", "wx-pdd-standin");
        weApp.put("user_name", "gh_pdd_standin");
        weApp.put("page_path", "pages/duo_coupon_landing?goods_id=" + good.getString("goods_id") + "&pid="
                + params.get("p_id") + "&customParameters=" + params.get("custom_parameters"));
        weApp.put("title", good.getString("goods_name"));
        weApp.put("banner_url", good.getString("goods_image_url"));
        weApp.put("source_display_name", "PDD");
        JSONObject url = new JSONObject();
        url.put("we_app_info", weApp);
        return wrap("goods_promotion_url_generate_response", "goods_promotion_url_list", java.util.Collections.singletonList(url));
    }

    private Object orderIncrement(JSONArray orders, Map<String, String> params) {
        long start = Long.parseLong(params.get("start_update_time"));
        long end = Long.parseLong(params.get("end_update_time"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : orders.toJavaList(JSONObject.class)) {
            long modified = order.getLongValue("order_modify_at");
            if (modified >= start && modified <= end) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(a.getLongValue("order_modify_at"), b.getLongValue("order_modify_at")));
        JSONObject response = new JSONObject(true);
        response.put("order_list", page(found, params.get("page"), params.get("page_size")));
        if ("true".equals(params.get("return_count"))) {
            response.put("total_count", found.size());
        }
        return wrap("order_list_get_response", response);
    }

    private static List<JSONObject> byIds(JSONArray goods, List<String> ids) {
        List<JSONObject> found = new ArrayList<>();
        for (String id : ids) {
            for (JSONObject good : goods.toJavaList(JSONObject.class)) {
                if (good.getString("goods_id").equals(id)) {
                    found.add(good);
                }
            }
        }
        return found;
    }

    private static List<JSONObject> page(List<JSONObject> list, String page, String pageSize) {
        int size = pageSize == null ? 100 : Integer.parseInt(pageSize);
        int from = (page == null ? 0 : Integer.parseInt(page) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static JSONObject wrap(String name, String listName, List<?> list) {
        JSONObject response = new JSONObject(true);
        response.put(listName, list);
        return wrap(name, response);
    }

    private static JSONObject wrap(String name, Object response) {
        JSONObject result = new JSONObject();
        result.put(name, response);
        return result;
    }

    private static JSONObject pddError(int code, String message) {
        JSONObject error = new JSONObject(true);
        error.put("error_code", code);
        error.put("error_msg", message);
        return wrap("error_response", error);
    }

    // ---------------------------------------------------------------- WeChat

    private Object code2Session(JSONObject wechat, Map<String, String> params) {
        JSONObject result = new JSONObject(true);
        String code = params.get("js_code");
        if (!wechat.getString("appId").equals(params.get("appid")) || !wechat.getString("appSecret").equals(params.get("secret"))) {
            result.put("errcode", 40013);
            result.put("errmsg", "invalid appid");
        } else if (code == null || code.trim().isEmpty()) {
            result.put("errcode", 40029);
            result.put("errmsg", "invalid code");
        } else {
            // Any non-blank code is accepted as often as it is sent and always maps to the same
            // openid, whereas WeChat accepts a login code only once and rejects it on reuse.
            result.put("openid", "o" + md5("openid:" + code).substring(0, 27));
            result.put("session_key", md5("session:" + code));
        }
        return result;
    }

    private Object accessToken(JSONObject wechat, Map<String, String> params) {
        JSONObject result = new JSONObject(true);
        if (!wechat.getString("appId").equals(params.get("appid")) || !wechat.getString("appSecret").equals(params.get("secret"))) {
            result.put("errcode", 40013);
            result.put("errmsg", "invalid appid");
            return result;
        }
        // Every token issued here stays valid for its full 7200 seconds, whereas WeChat
        // invalidates an earlier token shortly after a new one is fetched.
        String nonce = System.currentTimeMillis() / 1000 + "-" + UUID.randomUUID().toString().substring(0, 8);
        String token = nonce + "-" + md5(wechat.getString("appSecret") + nonce);
        result.put("access_token", token);
        result.put("expires_in", 7200);
        return result;
    }

    /** A token is valid for 7200 seconds: issue time and nonce, signed with the app secret. */
    private Object templateMessage(JSONObject wechat, String token, String body) {
        JSONObject result = new JSONObject(true);
        String[] parts = token == null ? new String[0] : token.split("-");
        if (parts.length != 3 || !parts[2].equals(md5(wechat.getString("appSecret") + parts[0] + "-" + parts[1]))
                || System.currentTimeMillis() / 1000 - Long.parseLong(parts[0]) > 7200) {
            result.put("errcode", 40001);
            result.put("errmsg", "invalid credential");
            return result;
        }
        // Only the token is checked: the recipient, template id and other body fields are neither
        // validated nor delivered, only printed, while WeChat rejects an unknown template id.
        System.out.println("template message sent: " + body);
        result.put("errcode", 0);
        result.put("errmsg", "ok");
        return result;
    }

    private Object transfer(JSONObject wechat, Map<String, String> request) {
        // Only the MD5 sign is checked. WeChat's enterprise payment also requires the merchant's
        // client certificate, which this plain-HTTP server never asks for.
        Map<String, String> result = checkPaySign(wechat, request);
        if (result.containsKey("return_msg")) {
            return result;
        }
        result.put("partner_trade_no", request.get("partner_trade_no"));
        // The outcome depends only on the paying switch, not on the amount or any balance, whereas
        // WeChat answers NOTENOUGH only when the merchant balance is actually short.
        if (paying) {
            String paymentNo = "PAY" + request.get("partner_trade_no");
            paidTrades.put(request.get("partner_trade_no"), paymentNo);
            result.put("result_code", "SUCCESS");
            result.put("payment_no", paymentNo);
            result.put("payment_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else {
            result.put("result_code", "FAIL");
            result.put("err_code", "NOTENOUGH");
            result.put("err_code_des", "merchant balance not enough");
        }
        System.out.println("enterprise payment " + request.get("partner_trade_no") + ": " + result.get("result_code"));
        return result;
    }

    private Object transferInfo(JSONObject wechat, Map<String, String> request) {
        Map<String, String> result = checkPaySign(wechat, request);
        if (result.containsKey("return_msg")) {
            return result;
        }
        // Paid trades live only in memory, so after a restart every earlier trade is answered
        // NOT_FOUND.
        String paymentNo = paidTrades.get(request.get("partner_trade_no"));
        result.put("partner_trade_no", request.get("partner_trade_no"));
        if (paymentNo == null) {
            result.put("result_code", "FAIL");
            result.put("err_code", "NOT_FOUND");
            result.put("err_code_des", "payment not found");
        } else {
            result.put("result_code", "SUCCESS");
            result.put("status", "SUCCESS");
            result.put("detail_id", paymentNo);
            // This is the time of the query, not of the payment, whereas WeChat reports when the
            // transfer took place.
            result.put("transfer_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return result;
    }

    /** Checks the MD5 sign (sorted k=v pairs joined with '&', then key=merchant key). */
    private static Map<String, String> checkPaySign(JSONObject wechat, Map<String, String> request) {
        Map<String, String> result = new LinkedHashMap<>();
        StringBuilder text = new StringBuilder();
        new TreeMap<>(request).forEach((k, v) -> {
            if (!"sign".equals(k) && !v.trim().isEmpty()) {
                text.append(k).append('=').append(v).append('&');
            }
        });
        text.append("key=").append(wechat.getString("mchKey"));
        if (!md5(text.toString()).toUpperCase().equals(request.get("sign"))) {
            result.put("return_code", "FAIL");
            result.put("return_msg", "sign error");
            return result;
        }
        result.put("return_code", "SUCCESS");
        return result;
    }

    // ---------------------------------------------------------------- shop-manager

    private static Object goodsPool(JSONObject data, String id) {
        for (JSONObject pool : data.getJSONArray("goodsPools").toJavaList(JSONObject.class)) {
            if (pool.getString("id").equals(id)) {
                return result(pool);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("successed", false);
        result.put("errorCode", "404");
        result.put("errorDesc", "goods pool " + id + " not found");
        return result;
    }

    private static Object rebates(JSONObject data, List<String> goodsIds) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject config : data.getJSONArray("rebateConfigs").toJavaList(JSONObject.class)) {
            if (goodsIds.contains(config.getString("goodsId"))) {
                found.add(config);
            }
        }
        return result(found);
    }

    private static JSONObject result(Object value) {
        JSONObject result = new JSONObject(true);
        result.put("successed", true);
        result.put("returnValue", value);
        return result;
    }

    // ---------------------------------------------------------------- helpers

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static Map<String, String> xml(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher matcher = XML_ELEMENT.matcher(text.trim().replaceFirst("^<xml>", ""));
        while (matcher.find()) {
            fields.put(matcher.group(1), matcher.group(2));
        }
        return fields;
    }

    private static String toXml(Map<?, ?> fields) {
        StringBuilder sb = new StringBuilder("<xml>");
        fields.forEach((k, v) -> sb.append('<').append(k).append("><![CDATA[").append(v).append("]]></").append(k).append('>'));
        return sb.append("</xml>").toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
