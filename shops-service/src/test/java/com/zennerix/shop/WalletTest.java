package com.zennerix.shop;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.shop.config.WechatConfig;
import com.zennerix.shop.service.WalletService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTest extends ShopsTestBase {

    @Autowired
    private WalletService walletService;

    @Autowired
    private WechatConfig wechatConfig;

    /**
     * The configured payment URLs, saved before each test and put back after it, because
     * WechatConfig is a single shared bean that the tests change.
     */
    private String payPersonUrl;

    private String payQueryUrl;

    @Before
    public void payUrls() {
        payPersonUrl = wechatConfig.getPayPersonUrl();
        payQueryUrl = wechatConfig.getPayQueryUrl();
    }

    @After
    public void billingOff() {
        STAND_IN.setPaying(false);
        wechatConfig.setPayPersonUrl(payPersonUrl);
        wechatConfig.setPayQueryUrl(payQueryUrl);
        redis.delete("SHOPS:WALLET:RETRY:SWITCH");
    }

    /** A new user holding a settled (cashbacked) profit of the given amount. */
    private String userWithProfit(long amount) {
        String openid = newUser(null).getString("openid");
        // Status 5 is the settled state the wallet pays out from; nanoTime gives each call its own
        // order_id.
        jdbc.update("insert into tbl_user_profit (openid, profit_type, profit_amount, order_id, order_owner_openid, order_status) "
                + "values (?, 'PURCHASE', ?, ?, ?, 5)", openid, amount, System.nanoTime(), openid);
        // cacheProfit is called so that the inserted row shows in the wallet balance the tests
        // then read.
        walletService.cacheProfit(openid);
        return openid;
    }

    private JSONObject info(String openid) {
        return post("/wallet/info", json("openid", openid)).getJSONObject("returnValue");
    }

    private String status(String openid) {
        // The pay status of the user's newest withdrawal; with no withdrawal, queryForObject
        // throws instead of returning null.
        return jdbc.queryForObject("select pay_status from tbl_user_withdraw where openid = ? order by id desc limit 1", String.class, openid);
    }

    @Test
    public void withdrawIsCheckedFrozenAndFailsWhenNotPaid() throws Exception {
        String openid = userWithProfit(1190);
        JSONObject info = info(openid);
        // With nothing pending, the estimate equals the 1190 available.
        assertEquals(1190, info.getLongValue("withdrawAmount"));
        assertEquals(1190, info.getLongValue("estimateAmount"));
        assertEquals(200, info.getLongValue("amountLeastThreshold"));
        String token = info.getString("token");

        // Error codes: 50001 below the 200 threshold, 10001 for a wrong or missing token, 50002
        // above the 1190 available.
        assertEquals("50001", post("/wallet/withdraw", json("openid", openid, "token", token, "amount", 150)).getString("errorCode"));
        assertEquals("10001", post("/wallet/withdraw", json("openid", openid, "token", "wrong", "amount", 500)).getString("errorCode"));
        assertEquals("50002", post("/wallet/withdraw", json("openid", openid, "token", token, "amount", 5000)).getString("errorCode"));
        assertEquals("10001", post("/wallet/withdraw", json("openid", openid, "amount", 500)).getString("errorCode"));

        JSONObject result = post("/wallet/withdraw", json("openid", openid, "token", token, "amount", 500));
        assertEquals("50003", result.getString("errorCode"));
        assertEquals(690, info(openid).getLongValue("withdrawAmount"));
        await(() -> "FAIL".equals(status(openid)));
        assertEquals("NOTENOUGH", jdbc.queryForObject("select err_code from tbl_user_withdraw where openid = ?", String.class, openid));
        // Waits until four WeChat payment records exist for this user, then checks that the
        // balance has still not come back.
        await(() -> jdbc.queryForObject("select count(*) from tbl_wechat_withdraw_record where openid = ?", Integer.class, openid) == 4);
        assertEquals(690, info(openid).getLongValue("withdrawAmount"));
    }

    @Test
    public void paidWithdrawSucceedsAndPayRetryPaysFailedOnes() throws Exception {
        String failed = userWithProfit(800);
        post("/wallet/withdraw", json("openid", failed, "token", info(failed).getString("token"), "amount", 300));
        await(() -> "FAIL".equals(status(failed)));

        // The switch holds the JSON string "false"; while it is set, payRetry reports success but
        // pays nothing, so the failed withdrawal stays FAIL even with paying on.
        redis.opsForValue().set("SHOPS:WALLET:RETRY:SWITCH", "\"false\"");
        STAND_IN.setPaying(true);
        assertTrue(post("/wallet/payRetry", null).getBoolean("successed"));
        assertEquals("FAIL", status(failed));

        String paid = userWithProfit(800);
        JSONObject result = post("/wallet/withdraw", json("openid", paid, "token", info(paid).getString("token"), "amount", 300));
        assertTrue(result.toString(), result.getBoolean("successed"));
        assertEquals("SUCCESS", status(paid));
        assertTrue(jdbc.queryForObject("select payment_no from tbl_user_withdraw where openid = ?", String.class, paid).startsWith("PAY"));
        assertEquals(500, info(paid).getLongValue("withdrawAmount"));

        // With the switch gone, the retry pays the earlier failed withdrawal.
        redis.delete("SHOPS:WALLET:RETRY:SWITCH");
        assertTrue(post("/wallet/payRetry", null).getBoolean("successed"));
        assertEquals("SUCCESS", status(failed));
        assertFalse(jdbc.queryForObject("select payment_no from tbl_user_withdraw where openid = ?", String.class, failed).isEmpty());
    }

    @Test
    public void unreachablePaymentFailsTheWithdrawAndAnUnreachableQueryStillRetriesIt() throws Exception {
        String openid = userWithProfit(800);
        // Port 1 on localhost refuses the connection, so the payment call itself fails and the
        // withdrawal turns FAIL.
        wechatConfig.setPayPersonUrl("http://localhost:1/transfers");
        post("/wallet/withdraw", json("openid", openid, "token", info(openid).getString("token"), "amount", 300));
        await(() -> "FAIL".equals(status(openid)));

        wechatConfig.setPayPersonUrl(payPersonUrl);
        // With payment reachable again but the status query not, the retry still pays and marks
        // the withdrawal SUCCESS.
        wechatConfig.setPayQueryUrl("http://localhost:1/gettransferinfo");
        STAND_IN.setPaying(true);
        assertTrue(post("/wallet/payRetry", null).getBoolean("successed"));
        assertEquals("SUCCESS", status(openid));
    }
}
