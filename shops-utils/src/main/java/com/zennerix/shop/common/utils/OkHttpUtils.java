/*
 * Sends blocking GET requests with the params as a query string and POST requests with them as a
 * URL-encoded form. Both go through one shared OkHttp client with a 10-second connect timeout and
 * a 30-second read timeout, and both return the response body as a string.
 */
package com.zennerix.shop.common.utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http 请求
 */
public final class OkHttpUtils {

    /**
     * A single client is shared by every call, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private OkHttpUtils() {
    }

    public static String get(String url, Map<String, String> params) throws IOException {
        // HttpUrl.parse returns null for a URL it cannot parse, which makes this line throw a
        // NullPointerException.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return execute(new Request.Builder().url(builder.build()).get().build());
    }

    public static String post(String url, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return execute(new Request.Builder().url(url).post(form.build()).build());
    }

    private static String execute(Request request) throws IOException {
        // try-with-resources closes the response and frees its connection. A non-2xx status is not
        // treated as an error: its body is returned like any other, while network failures surface
        // as IOException.
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        }
    }
}
