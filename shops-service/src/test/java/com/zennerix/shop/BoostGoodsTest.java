/*
 * Integration tests for the boost flow and for goods listing, search, detail, theme and pool
 * queries. The boost tests call the HTTP endpoints through the base class's post and json helpers
 * and set user state directly with jdbc and redis. The goods tests call GoodsService and reshape
 * fixture data through changeData. Error codes are checked as the strings the endpoints return.
 */
package com.zennerix.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.shop.facade.model.common.Page;
import com.zennerix.shop.facade.model.goods.FreeGoodsVo;
import com.zennerix.shop.facade.model.goods.GoodsDetailVo;
import com.zennerix.shop.facade.model.goods.GoodsQueryRo;
import com.zennerix.shop.facade.model.goods.GoodsVo;
import com.zennerix.shop.facade.model.goods.ThemeGoodsVo;
import com.zennerix.shop.service.BoostService;
import com.zennerix.shop.service.GoodsService;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BoostGoodsTest extends ShopsTestBase {

    @Autowired
    private GoodsService goodsService;

    @Autowired
    private BoostService boostService;

    @Autowired
    private PlatformTransactionManager transactionManager;

    private JSONObject boost(String openid, Object boostId) {
        return post("/boost/boost?openid=" + openid + "&boostId=" + boostId, null);
    }

    private JSONObject goodsList(String openid) {
        // Unwraps returnValue, so callers read pageType, obtainModel and the goods fields
        // directly.
        return post("/boost/goodsList?openid=" + openid, null).getJSONObject("returnValue");
    }

    /** A user that has used its initial and share chances and holds none. */
    private String userWithoutChances() {
        String openid = newUser(null).getString("openid");
        // free_times 2 with available_free_times 0 gives an owner with no chance left, and this
        // nickname is what the boost detail shows later.
        jdbc.update("update tbl_user set free_times = 2, available_free_times = 0, nickname = 'Owner' where openid = ?", openid);
        // The SQL update goes around the service, so the cached user info under this key is
        // dropped for the change to take effect.
        redis.delete("SHOPS:USER:INFO:" + openid);
        return openid;
    }

    @Test
    public void newUserSeesFreeShelfWithChanceAndCannotCreateBoost() {
        String openid = newUser(null).getString("openid");
        JSONObject list = goodsList(openid);
        // A fresh user sees BOOSTED with the FREE model and one chance, and is therefore refused
        // createBoost with 30005.
        assertEquals("BOOSTED", list.getString("pageType"));
        assertEquals("FREE", list.getString("obtainModel"));
        assertEquals(1, list.getIntValue("curBoostTimes"));
        JSONArray goods = list.getJSONArray("freeGoods");
        assertEquals("1001", goods.getJSONObject(0).getString("goodsId"));
        // On the free shelf the reappearance equals the price: 790 for goods 1001.
        assertEquals(790, goods.getJSONObject(0).getLongValue("price"));
        assertEquals(790, goods.getJSONObject(0).getLongValue("reappearance"));
        assertEquals("FREE", goods.getJSONObject(0).getString("type"));
        assertEquals("30005", post("/boost/createBoost", json("openid", openid)).getString("errorCode"));
        // An empty openid must make the call fail rather than return a list.
        assertFalse(post("/boost/goodsList?openid=", null).getBoolean("successed"));
    }

    @Test
    public void boostIsHelpedByNewUsersUntilFinished() {
        String owner = userWithoutChances();
        // With no chance left the owner lands on UNBOOSTED and has to create a boost. After that a
        // second create returns the same 30005 and the page becomes BOOSTING.
        assertEquals("UNBOOSTED", goodsList(owner).getString("pageType"));
        assertEquals("BOOST", goodsList(owner).getString("obtainModel"));
        Long boostId = post("/boost/createBoost", json("openid", owner, "goodsName", "Cotton towel", "goodsPrice", 1290, "formId", "form-1"))
                .getLong("returnValue");
        assertEquals("30005", post("/boost/createBoost", json("openid", owner)).getString("errorCode"));
        assertEquals("BOOSTING", goodsList(owner).getString("pageType"));
        assertEquals(boostId, goodsList(owner).getLong("boostId"));

        // Rejections: the owner helping its own boost gets 30003, an unknown boost id 30001, and a
        // user whose created time is pushed back three hours 20002.
        assertEquals("30003", boost(owner, boostId).getString("errorCode"));
        assertEquals("30001", boost(owner, 987654321L).getString("errorCode"));
        String old = newUser(null).getString("openid");
        jdbc.update("update tbl_user set created = now() - interval 3 hour where openid = ?", old);
        redis.delete("SHOPS:USER:INFO:" + old);
        assertEquals("20002", boost(old, boostId).getString("errorCode"));

        String first = newUser(null).getString("openid");
        // The same new user boosts twice and both calls succeed, but boosterAmount stays 1, so a
        // repeat help is not counted again.
        assertTrue(boost(first, boostId).getBoolean("successed"));
        assertTrue(boost(first, boostId).getBoolean("successed"));
        JSONObject detail = post("/boost/detail?openid=" + first + "&boostId=" + boostId, null).getJSONObject("returnValue");
        assertEquals(1, detail.getIntValue("boosterAmount"));
        assertTrue(detail.getBoolean("hasBoosted"));
        assertFalse(detail.getBoolean("mine"));
        assertEquals("BOOSTING", detail.getString("pageType"));
        assertEquals("Owner", detail.getString("nickname"));
        // Detail still answers for an openid that matches no user.
        assertTrue(post("/boost/detail?openid=nobody&boostId=" + boostId, null).getBoolean("successed"));

        // stdout is captured around a second distinct booster, whose help completes the boost and
        // must log a template-message line naming the owner. The original stream is restored in
        // finally even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            assertTrue(boost(newUser(null).getString("openid"), boostId).getBoolean("successed"));
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString(), log.toString().contains("template message sent") && log.toString().contains(owner));
        detail = post("/boost/detail?openid=" + owner + "&boostId=" + boostId, null).getJSONObject("returnValue");
        // Once complete, the owner sees BOOSTED with both boosters, and any further helper gets
        // 30002.
        assertEquals("BOOSTED", detail.getString("pageType"));
        assertTrue(detail.getBoolean("mine"));
        assertEquals(2, detail.getJSONArray("boosters").size());
        assertEquals(FreeGoodsVo.PageType.BOOSTED, boostService.boostStatus(owner));
        assertEquals("30002", boost(newUser(null).getString("openid"), boostId).getString("errorCode"));
    }

    @Test
    public void boostLockIsHeldUntilTheTransactionCommits() {
        String owner = userWithoutChances();
        Long boostId = post("/boost/createBoost", json("openid", owner, "goodsName", "Cotton towel", "goodsPrice", 1290, "formId", "form-1")).getLong("returnValue");
        String booster = newUser(null).getString("openid");
        // Inside the open transaction the BOOST_<id> key still exists after boost returns, and it
        // is gone only after the commit, so the lock is released on commit, not when the method
        // ends.
        new TransactionTemplate(transactionManager).execute(status -> {
            boostService.boost(booster, boostId);
            assertTrue(redis.hasKey("BOOST_" + boostId));
            return null;
        });
        assertFalse(redis.hasKey("BOOST_" + boostId));
    }

    @Test
    public void goodsListPutsTopPoolFirstThenShiftedSearch() throws Exception {
        GoodsQueryRo query = new GoodsQueryRo();
        query.setPageSize(2);
        Page<GoodsVo> first = goodsService.getList(query);
        // Page size 2 puts 1003 ahead of 1001 while total reports all 5 goods; 1003 shows price
        // 11900, reappearance 1190 and type NORMAL.
        assertEquals(java.util.Arrays.asList("1003", "1001"), ids(first.getList()));
        assertEquals(Long.valueOf(5), first.getTotal());
        GoodsVo top = first.getList().get(0);
        assertEquals(Long.valueOf(11900), top.getPrice());
        assertEquals(Long.valueOf(1190), top.getReappearance());
        assertEquals("NORMAL", top.getType());

        query = new GoodsQueryRo();
        query.setPageSize(2);
        query.setPageNum(2);
        // Page 2 of size 2 holds only 1002, and a page of size 1 still starts with 1003.
        assertEquals(java.util.Collections.singletonList("1002"), ids(goodsService.getList(query).getList()));

        query = new GoodsQueryRo();
        query.setPageSize(1);
        assertEquals(java.util.Collections.singletonList("1003"), ids(goodsService.getList(query).getList()));

        // Moving 1003 and 1004 into the second pool changes the split, so page 2 of size 4 then
        // holds only 1005.
        changeData(data -> data.getJSONArray("goodsPools").getJSONObject(1).put("goodsIds", java.util.Arrays.asList("1003", "1004")));
        query = new GoodsQueryRo();
        query.setPageSize(4);
        query.setPageNum(2);
        assertEquals(java.util.Collections.singletonList("1005"), ids(goodsService.getList(query).getList()));
    }

    @Test
    public void detailSearchThemeAndPools() throws Exception {
        GoodsDetailVo detail = goodsService.getDetail("1003");
        assertEquals(Long.valueOf(476), detail.getShareAward());
        assertEquals("Non-stick pot", detail.getGoodsDesc());
        assertEquals("2026.11.30", detail.getCouponStartTime());
        assertTrue(detail.getPops().size() >= 16);
        // Writing the detail through ObjectOutputStream throws NotSerializableException unless
        // every object it holds is serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(detail);
        // An unknown goods id gives null rather than an exception.
        assertNull(goodsService.getDetail("424242"));

        GoodsQueryRo query = new GoodsQueryRo();
        query.setKeyword("Phone");
        Page<GoodsVo> found = goodsService.search(query);
        assertEquals(java.util.Arrays.asList("1004", "1005"), ids(found.getList()));
        assertEquals(Long.valueOf(298), found.getList().get(0).getReappearance());
        query.setKeyword("nothing like this");
        // A search with no hits returns null, not an empty page.
        assertNull(goodsService.search(query));

        ThemeGoodsVo theme = goodsService.getThemeGoodsList(3L);
        assertEquals("Phone accessories", theme.getName());
        assertEquals(java.util.Arrays.asList("1004", "1005"), ids(theme.getGoods()));
        // Theme goods carry no type, unlike goods on the listing and the free shelf.
        assertNull(theme.getGoods().get(0).getType());
        assertEquals(java.util.Arrays.asList("1001", "1002"), ids(goodsService.getGoodsPoolById(1L).getGoodsVos()));
        // With the rebate config for 1005 removed, its detail is still found and keeps its name.
        changeData(data -> data.getJSONArray("rebateConfigs").removeIf(c -> "1005".equals(((JSONObject) c).getString("goodsId"))));
        assertEquals("Phone charging cable", goodsService.getDetail("1005").getGoodsName());
    }

    /**
     * Keeps only the goods ids, in list order, so results compare as plain lists.
     */
    private static List<String> ids(List<GoodsVo> goods) {
        return goods.stream().map(GoodsVo::getGoodsId).collect(Collectors.toList());
    }
}
