/*
 * Boots the timers application with web serving off and points the shops-service Ribbon server
 * list at an embedded JDK HTTP server. That server records the last request body per path and
 * answers every request with a successful JSON result. The scheduled jobs fire by themselves, so
 * the test only polls until four paths are recorded and then checks the payloads the jobs sent.
 */
package com.zennerix.shop.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.zennerix.shop.ShopsTimersApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts shops-timers against a recording stand-in of shops-service and checks that each task
 * reaches it through the facade's Feign clients and the integration wrappers.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ShopsTimersApplication.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = "shops-service.ribbon.listOfServers=localhost:${SHOPS_SERVICE_PORT}")
public class ShopsTimersTaskTest {

    /**
     * Maps each path to its last request body. It is concurrent because the server's handler
     * thread writes while the test thread reads, and a repeated call to the same path overwrites
     * the earlier body.
     */
    private static final Map<String, String> CALLS = new ConcurrentHashMap<>();
    private static final HttpServer SHOPS_SERVICE;

    static {
        try {
            // Port 0 lets the operating system pick a free port, and a backlog of 0 means the
            // system default.
            SHOPS_SERVICE = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            SHOPS_SERVICE.createContext("/", exchange -> {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = exchange.getRequestBody()) {
                    byte[] buffer = new byte[1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                CALLS.put(exchange.getRequestURI().getPath(), new String(body.toByteArray(), StandardCharsets.UTF_8));
                // One body serves every endpoint: a success result whose returnValue is a string.
                byte[] answer = "{\"successed\":true,\"returnValue\":\"token\"}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            });
            SHOPS_SERVICE.start();
            System.setProperty("SHOPS_SERVICE_PORT", String.valueOf(SHOPS_SERVICE.getAddress().getPort()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stop() {
        SHOPS_SERVICE.stop(0);
    }

    @Test
    public void eachTaskCallsShopsService() throws Exception {
        // Waits at most 100 × 100 ms = 10 seconds. A fixed-delay job without an initial delay
        // first runs at startup, so all four calls should arrive within that time.
        for (int i = 0; i < 100 && CALLS.size() < 4; i++) {
            Thread.sleep(100);
        }
        assertTrue(CALLS.keySet().toString(), CALLS.keySet().containsAll(java.util.Arrays.asList(
                "/order/synchronizeOrder", "/order/deleteAbandonOrder", "/wallet/payRetry", "/wechat/refreshAccessToken")));
        long now = System.currentTimeMillis() / 1000;
        JSONObject sync = JSON.parseObject(CALLS.get("/order/synchronizeOrder"));
        // The window end is the job's own now, and 30 seconds allows for startup and polling
        // delay.
        assertTrue(now - sync.getLongValue("endUpdateTime") < 30);
        // 600 matches the default window-seconds value.
        assertEquals(600, sync.getLongValue("endUpdateTime") - sync.getLongValue("startUpdateTime"));
        assertEquals(1, sync.getIntValue("pageNum"));
        long cutOff = JSON.parseObject(CALLS.get("/order/deleteAbandonOrder")).getLongValue("startUpdateTime");
        // 86400 matches the default abandon-after value, so the cut-off must lie within 30 seconds
        // of one day before now.
        assertTrue(Math.abs(now - 86400 - cutOff) < 30);
    }
}
