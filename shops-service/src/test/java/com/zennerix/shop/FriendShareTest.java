package com.zennerix.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FriendShareTest extends ShopsTestBase {

    private String customParameter(String openid, String goodsId) {
        String pagePath = post("/order/add", json("openid", openid, "goodsId", goodsId)).getJSONObject("returnValue").getString("pagePath");
        return pagePath.substring(pagePath.indexOf("customParameters=") + "customParameters=".length());
    }

    @Test
    public void friendsAreCountedListedWithAmountsAndPaged() throws Exception {
        // a invites b and b invites c, so for a, b is a direct friend and c an indirect one, and
        // each count is 1 before any order exists.
        JSONObject a = newUser(null);
        JSONObject b = newUser(a.getString("inviteCode"));
        JSONObject c = newUser(b.getString("inviteCode"));
        String openid = a.getString("openid");
        JSONObject info = post("/friend/info", json("openid", openid)).getJSONObject("returnValue");
        assertEquals(1, info.getIntValue("directFriendNum"));
        assertEquals(1, info.getIntValue("indirectFriendNum"));
        assertEquals(0, info.getLongValue("contributeAmount"));

        // Expected contributions to a are a tenth of b's promotion amount (2380 gives 238) and a
        // twentieth of c's, rounded down (597 gives 29.85, kept as 29).
        pddOrder("SN-" + UUID.randomUUID(), "1003", 11900, 2380, 1, customParameter(b.getString("openid"), "1003"));
        pddOrder("SN-" + UUID.randomUUID(), "1004", 1990, 597, 1, customParameter(c.getString("openid"), "1004"));
        synchronize();
        // Profits appear only after synchronize has returned, so the total is polled until both
        // contributions, 267 in all, are in.
        await(() -> post("/friend/info", json("openid", openid)).getJSONObject("returnValue").getLongValue("contributeAmount") == 238 + 29);

        JSONArray direct = post("/friend/findDirectFriends", json("openid", openid)).getJSONObject("returnValue").getJSONArray("list");
        assertEquals(1, direct.size());
        assertEquals(b.getString("openid"), direct.getJSONObject(0).getString("openid"));
        assertEquals(11900, direct.getJSONObject(0).getLongValue("orderAmount"));
        assertEquals(238, direct.getJSONObject(0).getLongValue("contributeAmount"));
        // b counts one friend of its own because c was invited by b; c, in the indirect list, has
        // none.
        assertEquals(1, direct.getJSONObject(0).getIntValue("friendCount"));
        JSONArray indirect = post("/friend/findIndirectFriends", json("openid", openid)).getJSONObject("returnValue").getJSONArray("list");
        assertEquals(c.getString("openid"), indirect.getJSONObject(0).getString("openid"));
        assertEquals(29, indirect.getJSONObject(0).getLongValue("contributeAmount"));
        assertEquals(0, indirect.getJSONObject(0).getIntValue("friendCount"));
        // Page 2 of size 10 lies past the single friend, so its list is empty while total still
        // reports 1.
        JSONObject second = post("/friend/findDirectFriends", json("openid", openid, "pageNum", 2, "pageSize", 10)).getJSONObject("returnValue");
        assertEquals(0, second.getJSONArray("list").size());
        assertEquals(1, second.getIntValue("total"));
        // An empty openid is refused rather than answered with zeros.
        assertFalse(post("/friend/info", json("openid", "")).getBoolean("successed"));
    }

    @Test
    public void favouritesAreAddedListedAndCancelled() {
        String openid = newUser(null).getString("openid");
        // 1003 is added before 1001, yet 1001 is listed first, so the list runs from the latest
        // addition; it has type FREE, and the second entry, 1003, carries price 11900.
        post("/favorite/add", json("openid", openid, "goodsId", "1003"));
        post("/favorite/add", json("openid", openid, "goodsId", "1001"));
        JSONArray list = post("/favorite/list?openid=" + openid, null).getJSONArray("returnValue");
        assertEquals("1001", list.getJSONObject(0).getString("goodsId"));
        assertEquals("FREE", list.getJSONObject(0).getString("type"));
        assertEquals(11900, list.getJSONObject(1).getLongValue("price"));
        post("/favorite/cancel", json("openid", openid, "goodsId", "1003"));
        assertEquals(1, post("/favorite/list?openid=" + openid, null).getJSONArray("returnValue").size());
        // Adding without an openid yields error code 10001, the same code the other tests get for
        // missing parameters.
        assertEquals("10001", post("/favorite/add", json("openid", "", "goodsId", "1003")).getString("errorCode"));
    }

    @Test
    public void shareIsMadeOnceAndItsCallbackGrantsOneChance() {
        String openid = newUser(null).getString("openid");
        // Sharing the same goods twice returns the first share's id rather than a new one.
        Long shareId = post("/share/add", json("openid", openid, "goodsId", "1002")).getLong("returnValue");
        assertEquals(shareId, post("/share/add", json("openid", openid, "goodsId", "1002")).getLong("returnValue"));

        // One chance used and none left puts the boost page in UNBOOSTED; the user's Redis entry
        // is deleted so that the service reads these counts.
        jdbc.update("update tbl_user set free_times = 1, available_free_times = 0 where openid = ?", openid);
        redis.delete("SHOPS:USER:INFO:" + openid);
        assertEquals("UNBOOSTED", post("/boost/goodsList?openid=" + openid, null).getJSONObject("returnValue").getString("pageType"));
        // The callback grants a chance only once here (MINIPROGRAM:SHARE:FREE:TIMES is 1 in the
        // base setup), so the second call returns false and the page turns BOOSTED with SHARE as
        // the way the chance was obtained.
        assertTrue(post("/share/callback?openid=" + openid, null).getBoolean("returnValue"));
        assertFalse(post("/share/callback?openid=" + openid, null).getBoolean("returnValue"));
        JSONObject page = post("/boost/goodsList?openid=" + openid, null).getJSONObject("returnValue");
        assertEquals("BOOSTED", page.getString("pageType"));
        assertEquals("SHARE", page.getString("obtainModel"));
    }

    @Test
    public void clickIsCounted() {
        // A random openid keeps this counter row apart from rows left in the same database by
        // earlier runs.
        String openid = "counter-" + UUID.randomUUID();
        assertTrue(post("/counter/count", json("openid", openid, "type", "click", "bxmId", "bxm-1")).getBoolean("successed"));
        assertEquals("bxm-1", jdbc.queryForObject("select bxm_id from tbl_counter where openid = ? and type = 'click'", String.class, openid));
    }
}
