/*
 * Checks login and registration, profile updates and the keeping of the WeChat access token
 * through the service's HTTP endpoints. A user is created on the first login with a WeChat code
 * and found again on later logins with the same code.
 */
package com.zennerix.shop;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class UserWechatTest extends ShopsTestBase {

    @Test
    public void loginRegistersOnceWithInviterAndInitialChances() {
        // The fixed code maps to one user, so the second login returns the same id instead of
        // registering again.
        JSONObject first = post("/user/login", json("code", "login-test-code")).getJSONObject("returnValue");
        assertNotNull(first.getString("openid"));
        assertEquals(8, first.getString("inviteCode").length());
        JSONObject again = post("/user/login", json("code", "login-test-code")).getJSONObject("returnValue");
        assertEquals(first.getLong("id"), again.getLong("id"));

        JSONObject invited = newUser(first.getString("inviteCode"));
        assertEquals(first.getString("openid"), invited.getString("parentOpenid"));
        // Registration grants the one initial chance set in the base setup, with none used yet; an
        // unknown invite code leaves the user without a parent.
        assertEquals(1, invited.getIntValue("availableFreeTimes"));
        assertEquals(0, invited.getIntValue("freeTimes"));
        assertNull(newUser("NO-SUCH").getString("parentOpenid"));
    }

    @Test
    public void loginWithoutCodeIsRefused() {
        JSONObject result = post("/user/login", json("code", ""));
        assertFalse(result.getBoolean("successed"));
        assertEquals("10001", result.getString("errorCode"));
    }

    @Test
    public void updateChangesProfileSeenByLaterReads() {
        // nanoTime makes the code, and so the user, new on every run.
        String code = "update-test-" + System.nanoTime();
        JSONObject user = post("/user/login", json("code", code)).getJSONObject("returnValue");
        post("/user/update", json("openid", user.getString("openid"), "nickname", "Nora", "gender", 2));
        // Logging in again is how the updated profile is read back.
        JSONObject read = post("/user/login", json("code", code)).getJSONObject("returnValue");
        assertEquals("Nora", read.getString("nickname"));
        assertEquals(2, read.getIntValue("gender"));
        // Without an openid the update is refused.
        assertFalse(post("/user/update", json("nickname", "x")).getBoolean("successed"));
    }

    @Test
    public void accessTokenIsKeptAndRefreshed() {
        // Repeated gets return the kept token; a refresh replaces it, and later gets return the
        // new one.
        String token = post("/wechat/getAccessToken", null).getString("returnValue");
        assertEquals(token, post("/wechat/getAccessToken", null).getString("returnValue"));
        String refreshed = post("/wechat/refreshAccessToken", null).getString("returnValue");
        assertNotEquals(token, refreshed);
        assertEquals(refreshed, post("/wechat/getAccessToken", null).getString("returnValue"));
    }
}
