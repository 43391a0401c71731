package com.zennerix.shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.standin.StandInServer;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertTrue;

/**
 * Runs shops-service on MariaDB and Redis (started by scripts/services.sh) against the stand-in
 * server of stubs/, which reads a copy of stubs/data.json.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ShopsServiceApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ShopsTestBase {

    /**
     * Started once by the static block and shared by every subclass; WalletTest switches its
     * paying mode.
     */
    protected static final StandInServer STAND_IN;
    private static final Path DATA;

    static {
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            DATA = Files.createTempFile("standin", ".json");
            // The relative path is resolved against the working directory, so the tests must run
            // from the module directory, one level below stubs/.
            Files.copy(Paths.get("../stubs/data.json"), DATA, StandardCopyOption.REPLACE_EXISTING);
            System.setProperty("STANDIN_PORT", String.valueOf(port));
            STAND_IN = new StandInServer(port, DATA.toString());
        } catch (Exception e) {
            // Wrapped because a static initialiser cannot throw checked exceptions; the class then
            // fails to initialise and its tests do not run.
            throw new IllegalStateException(e);
        }
        STAND_IN.start();
    }

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected StringRedisTemplate redis;

    @Autowired
    protected JdbcTemplate jdbc;

    @Before
    public void operatorSettings() {
        // Written again before every test because Redis outlives each test; the tests rely on
        // INIT:FREE:TIMES being 1 (a new user has one chance) and SHARE:FREE:TIMES being 1 (one
        // chance from the share callback).
        redis.opsForValue().set("MINIPROGRAM:FREE:TIMES", "3");
        redis.opsForValue().set("MINIPROGRAM:INIT:FREE:TIMES", "1");
        redis.opsForValue().set("MINIPROGRAM:SHARE:FREE:TIMES", "1");
        redis.opsForValue().set("MINIPROGRAM:FREE:MAX:AMOUNT", "1000");
    }

    @After
    public void standInData() throws Exception {
        Path next = Files.createTempFile("standin", ".json");
        Files.copy(Paths.get("../stubs/data.json"), next, StandardCopyOption.REPLACE_EXISTING);
        Files.move(next, DATA, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    protected JSONObject post(String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // null sends no body, a String is sent as it is, and any other object, such as the list of
        // goods ids for sold counts, is serialised by fastjson.
        String json = body == null ? null : body instanceof String ? (String) body : JSON.toJSONString(body);
        // Every reply is parsed as a JSON object, the envelope whose successed, errorCode and
        // returnValue the tests read.
        return JSON.parseObject(rest.postForObject(path, new HttpEntity<>(json, headers), String.class));
    }

    protected static JSONObject json(Object... pairs) {
        // Ordered, so keys are serialised in the order given; arguments alternate key and value,
        // and an odd count throws ArrayIndexOutOfBoundsException. Null values stay in the map, but
        // fastjson leaves them out when it serialises by default.
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    /** Logs a new user in (a fresh WeChat code) and returns it. */
    protected JSONObject newUser(String inviteCode) {
        // A random code on each call yields a new user every time; a null inviteCode is left out
        // of the body.
        JSONObject result = post("/user/login", json("code", UUID.randomUUID().toString(), "inviteCode", inviteCode));
        assertTrue(result.toString(), result.getBoolean("successed"));
        return result.getJSONObject("returnValue");
    }

    /** Adds (or replaces, by order_sn) an order in the stand-in's PDD data, modified now. */
    protected static void pddOrder(String orderSn, String goodsId, long amount, long promotionAmount,
                                   int status, String customParameters) throws Exception {
        changeData(data -> {
            JSONArray orders = data.getJSONArray("orders");
            // Any entry with the same order_sn is removed first, so a second call replaces the
            // order; this is how tests move an order to a new status.
            orders.removeIf(o -> orderSn.equals(((JSONObject) o).getString("order_sn")));
            long now = System.currentTimeMillis() / 1000;
            // Created a minute ago and modified now, in whole seconds, so the order falls inside
            // the window that synchronize() asks for.
            orders.add(json("order_sn", orderSn, "goods_id", Long.valueOf(goodsId), "goods_name", "goods " + goodsId,
                    "goods_quantity", 1, "goods_price", amount, "order_amount", amount, "promotion_rate", 200,
                    "promotion_amount", promotionAmount, "order_status", status, "order_create_time", now - 60,
                    "order_modify_at", now, "custom_parameters", customParameters, "p_id", "1000_100"));
        });
    }

    /** Changes the stand-in's data, which it reads again on each request. */
    protected static synchronized void changeData(Consumer<JSONObject> change) throws Exception {
        // synchronized so that two changes cannot read the same old file and lose each other's
        // edits; the new content goes to a temp file that is moved atomically over DATA.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8));
        change.accept(data);
        Path next = Files.createTempFile("standin", ".json");
        Files.write(next, data.toJSONString().getBytes(StandardCharsets.UTF_8));
        Files.move(next, DATA, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /** Synchronises the last ten minutes of PDD orders, as the timer does. */
    protected void synchronize() throws InterruptedException {
        // Waits just over a second, so the current second is later than the modification time
        // pddOrder just wrote; the window then runs from ten minutes back to five seconds ahead.
        Thread.sleep(1100);
        long now = System.currentTimeMillis() / 1000;
        post("/order/synchronizeOrder", json("startUpdateTime", now - 600, "endUpdateTime", now + 5, "pageNum", 1, "pageSize", 50));
    }

    protected static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 200 times, 100 ms apart (about 20 seconds), and stops as soon as the
        // condition holds; the last check turns a timeout into an assertion failure, and an
        // exception from the condition ends the wait at once.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue("condition not met in time", condition.call());
    }
}
