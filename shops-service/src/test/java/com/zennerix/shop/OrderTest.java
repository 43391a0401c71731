package com.zennerix.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderTest extends ShopsTestBase {

    /** Places an order through /order/add and returns the custom parameter of its promotion link. */
    private String order(String openid, String goodsId, Long shareId) {
        // shareId may be null; json keeps the key, but fastjson leaves null values out when it
        // serialises by default, so no share is sent.
        JSONObject result = post("/order/add", json("openid", openid, "goodsId", goodsId, "shareId", shareId));
        // The whole response is the assertion message, so a refused order shows its error code in
        // the failure.
        assertTrue(result.toString(), result.getBoolean("successed"));
        String pagePath = result.getJSONObject("returnValue").getString("pagePath");
        return pagePath.substring(pagePath.indexOf("customParameters=") + "customParameters=".length());
    }

    /**
     * Returns null rather than throwing while no profit of that type exists, so await can poll on
     * it and a test can assert that a type was never granted.
     */
    private Long profit(long orderId, String type) {
        return jdbc.queryForList("select profit_amount from tbl_user_profit where order_id = ? and profit_type = ?", Long.class, orderId, type)
                .stream().findFirst().orElse(null);
    }

    /**
     * The highest order_status over all of the order's profit rows, i.e. the furthest any of them
     * has moved.
     */
    private Integer profitStatus(long orderId) {
        return jdbc.queryForObject("select max(order_status) from tbl_user_profit where order_id = ?", Integer.class, orderId);
    }

    private JSONObject find(String openid, String type) {
        return post("/order/find", json("openid", openid, "orderType", type)).getJSONObject("returnValue");
    }

    @Test
    public void sharedOrderIsSynchronisedWithProfitsForTheChain() throws Exception {
        // z invites a and a invites b, so when b buys, a is the parent and z the grandparent; c
        // has no link to them and only shares the goods.
        JSONObject z = newUser(null);
        JSONObject a = newUser(z.getString("inviteCode"));
        JSONObject b = newUser(a.getString("inviteCode"));
        String c = newUser(null).getString("openid");
        Long shareId = post("/share/add", json("openid", c, "goodsId", "1003")).getLong("returnValue");
        String custom = order(b.getString("openid"), "1003", shareId);
        // The custom parameter starts with the order id, followed by ":".
        long orderId = Long.parseLong(custom.split(":")[0]);
        String sn = "SN-" + UUID.randomUUID();

        pddOrder(sn, "1003", 11900, 2380, 1, custom);
        synchronize();
        // Expected splits of the 2380 promotion amount: a half for the buyer (1190), a fifth for
        // the sharer (476), a tenth for the parent (238) and a twentieth for the grandparent
        // (119).
        await(() -> profit(orderId, "GRANDPARENT") != null);
        assertEquals(Long.valueOf(1190), profit(orderId, "PURCHASE"));
        assertEquals(Long.valueOf(476), profit(orderId, "SHARE"));
        assertEquals(Long.valueOf(238), profit(orderId, "PARENT"));
        assertEquals(Long.valueOf(119), profit(orderId, "GRANDPARENT"));
        JSONObject found = find(b.getString("openid"), "all");
        assertEquals(1, found.getIntValue("total"));
        JSONObject vo = found.getJSONArray("list").getJSONObject(0);
        assertEquals(sn, vo.getString("orderSn"));
        assertEquals(1190, vo.getLongValue("rebateAmount"));
        // Status 1 is listed as "cashbacking"; a filter with an unknown type gives an empty list
        // rather than an error.
        assertEquals("cashbacking", vo.getString("orderType"));
        assertEquals(1, find(b.getString("openid"), "cashbacking").getIntValue("total"));
        assertEquals(0, find(b.getString("openid"), "invalid").getIntValue("total"));
        assertEquals(0, find(b.getString("openid"), "no-such-type").getJSONArray("list").size());
        // a's wallet shows the parent share, 238, as its contribution.
        assertEquals(238, post("/wallet/info", json("openid", a.getString("openid"))).getJSONObject("returnValue").getLongValue("contributeAmount"));

        Object modified = jdbc.queryForObject("select modify_time from tbl_order where id = ?", Object.class, orderId);
        synchronize();
        Thread.sleep(500);
        assertEquals(modified, jdbc.queryForObject("select modify_time from tbl_order where id = ?", Object.class, orderId));

        pddOrder(sn, "1003", 11900, 2380, 5, custom);
        synchronize();
        await(() -> profitStatus(orderId) == 5);
        JSONObject wallet = post("/wallet/info", json("openid", b.getString("openid"))).getJSONObject("returnValue");
        assertEquals(1190, wallet.getLongValue("withdrawAmount"));
        assertEquals(0, wallet.getLongValue("rebateAmount"));
        assertEquals(1, find(b.getString("openid"), "cashbacked").getIntValue("total"));
    }

    @Test
    public void ownShareIsNotRecordedAndFindSynchronisesRecentOrders() throws Exception {
        String buyer = newUser(null).getString("openid");
        // The buyer shares with themselves; the order stores no share_openid and later earns no
        // SHARE profit.
        Long ownShare = post("/share/add", json("openid", buyer, "goodsId", "1004")).getLong("returnValue");
        String custom = order(buyer, "1004", ownShare);
        long orderId = Long.parseLong(custom.split(":")[0]);
        assertNull(jdbc.queryForObject("select share_openid from tbl_order where id = ?", String.class, orderId));
        Thread.sleep(1100);
        // synchronize is never called here; /order/find itself pulls recent orders, so the poll
        // waits until the first listed order has an orderSn.
        pddOrder("SN-" + UUID.randomUUID(), "1004", 1990, 597, 0, custom);
        await(() -> find(buyer, "all").getJSONArray("list").getJSONObject(0).getString("orderSn") != null);
        // 298 is half of the 597 promotion amount, rounded down from 298.5.
        assertEquals(298, find(buyer, "all").getJSONArray("list").getJSONObject(0).getLongValue("rebateAmount"));
        assertNull(profit(orderId, "SHARE"));
    }

    @Test
    public void freeOrdersNeedAChanceAndUseItUp() throws Exception {
        String without = newUser(null).getString("openid");
        // Chances used but none available makes a free-goods order fail with 40001; the user's
        // Redis entry is deleted so that the service reads the changed counts.
        jdbc.update("update tbl_user set free_times = 2, available_free_times = 0 where openid = ?", without);
        redis.delete("SHOPS:USER:INFO:" + without);
        assertEquals("40001", post("/order/add", json("openid", without, "goodsId", "1001")).getString("errorCode"));

        String buyer = newUser(null).getString("openid");
        // A new user starts with one chance (MINIPROGRAM:INIT:FREE:TIMES is 1), and the first free
        // order uses it up: its purchase profit is the whole 790 paid, not a share of the 39
        // promotion amount, and the counts move to 1 used and 0 available.
        String first = order(buyer, "1001", null);
        String second = order(buyer, "1002", null);
        pddOrder("SN-" + UUID.randomUUID(), "1001", 790, 39, 1, first);
        synchronize();
        long firstId = Long.parseLong(first.split(":")[0]);
        await(() -> profit(firstId, "PURCHASE") != null);
        assertEquals(Long.valueOf(790), profit(firstId, "PURCHASE"));
        Map<String, Object> user = jdbc.queryForMap("select free_times, available_free_times from tbl_user where openid = ?", buyer);
        assertEquals(1, ((Number) user.get("free_times")).intValue());
        assertEquals(0, ((Number) user.get("available_free_times")).intValue());

        // With no chance left, the second free-goods order is stored as NORMAL and earns 0.
        pddOrder("SN-" + UUID.randomUUID(), "1002", 1290, 52, 1, second);
        synchronize();
        long secondId = Long.parseLong(second.split(":")[0]);
        await(() -> profit(secondId, "PURCHASE") != null);
        assertEquals("NORMAL", jdbc.queryForObject("select order_type from tbl_order where id = ?", String.class, secondId));
        assertEquals(Long.valueOf(0), profit(secondId, "PURCHASE"));
    }

    @Test
    public void soldGoodsAreCountedAndAbandonedOrdersDeleted() throws Exception {
        String buyer = newUser(null).getString("openid");
        String paid = order(buyer, "1005", null);
        pddOrder("SN-" + UUID.randomUUID(), "1005", 790, 47, 2, paid);
        synchronize();
        await(() -> jdbc.queryForObject("select order_status from tbl_order where id = ?", Integer.class, Long.parseLong(paid.split(":")[0])) != null);
        // The body is a list of goods ids and the reply maps each id to its sold count; ">= 1"
        // allows for 1005 orders left by other tests in the same database, and an id without
        // orders maps to 0.
        JSONObject counts = post("/order/statisticsSoldGoodsNum", Arrays.asList("1005", "999")).getJSONObject("returnValue");
        assertTrue(counts.getIntValue("1005") >= 1);
        assertEquals(0, counts.getIntValue("999"));

        // Two unpaid orders are placed; only the one backdated by two days falls before the
        // cut-off of one day ago and is deleted, while the paid order, which has an order_sn,
        // stays.
        long old = Long.parseLong(order(buyer, "1005", null).split(":")[0]);
        long recent = Long.parseLong(order(buyer, "1005", null).split(":")[0]);
        jdbc.update("update tbl_order set create_time = now() - interval 2 day where id = ?", old);
        post("/order/deleteAbandonOrder", json("startUpdateTime", System.currentTimeMillis() / 1000 - 86400));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from tbl_order where id = ?", Integer.class, old));
        assertEquals(1, (int) jdbc.queryForObject("select count(*) from tbl_order where id = ?", Integer.class, recent));
        assertNotNull(jdbc.queryForObject("select order_sn from tbl_order where id = ?", String.class, Long.parseLong(paid.split(":")[0])));
    }

    @Test
    public void profitFailedOnOnePullIsComputedOnTheNext() throws Exception {
        String buyer = newUser(null).getString("openid");
        String custom = order(buyer, "1004", null);
        long orderId = Long.parseLong(custom.split(":")[0]);
        pddOrder("SN-" + UUID.randomUUID(), "1004", 1990, 597, 1, custom);
        // Renaming the profit table makes profit writing fail during this pull; the finally block
        // renames it back even if the wait fails, or every later test would lack the table.
        jdbc.execute("rename table tbl_user_profit to tbl_user_profit_off");
        try {
            synchronize();
            // Waits until the order row has its order_sn and the per-order sync lock in Redis is
            // gone, so the next pull is not held off by that lock.
            await(() -> jdbc.queryForObject("select order_sn from tbl_order where id = ?", String.class, orderId) != null
                    && !redis.hasKey("SHOPS:ORDER:SYNC:LOCK:" + custom));
        } finally {
            jdbc.execute("rename table tbl_user_profit_off to tbl_user_profit");
        }
        // The next pull finds the order again and now computes its profit: half of 597, rounded
        // down.
        synchronize();
        await(() -> profit(orderId, "PURCHASE") != null);
        assertEquals(Long.valueOf(298), profit(orderId, "PURCHASE"));
    }
}
