/*
 * Builds the Redis cache keys for orders, wallets and users, creating a new CacheKey on each call,
 * grouped in nested classes by domain. Keys that take an argument pass it to CacheKey as a second
 * part, so a lock, token or user entry is kept per openid or per custom parameter. The others are
 * single keys shared by all callers.
 */
package com.zennerix.shop.common.exception;

import com.zennerix.warcar.cache.CacheKey;

/**
 * 缓存key
 */
public final class RedisConstants {

    private RedisConstants() {
    }

    public static final class Order {
        public static CacheKey getOrderIncrementSynTime() {
            return new CacheKey("SHOPS:ORDER:INCREMENT:SYN:TIME");
        }

        public static CacheKey getOrderLastUpdatetimeAndStatus() {
            return new CacheKey("SHOPS:ORDER:LAST:UPDATETIME:STATUS");
        }

        public static CacheKey getOrderSyncLock(String customParameters) {
            return new CacheKey("SHOPS:ORDER:SYNC:LOCK", customParameters);
        }
    }

    public static final class Wallet {
        public static CacheKey getWalletInfo() {
            return new CacheKey("SHOPS:WALLET:INFO");
        }

        public static CacheKey getFreezeOrUsed() {
            return new CacheKey("SHOPS:WALLET:FREEZE:OR:USED");
        }

        public static CacheKey getWalletToken(String openid) {
            return new CacheKey("SHOPS:WALLET:TOKEN", openid);
        }

        public static CacheKey getWithdrawLock(String openid) {
            return new CacheKey("SHOPS:WALLET:WITHDRAW:LOCK", openid);
        }

        public static CacheKey getRetrySwitch() {
            return new CacheKey("SHOPS:WALLET:RETRY:SWITCH");
        }
    }

    public static final class User {
        /** 会话有效期（秒） */
        public static final Long SESSION_TIME = 7200L;

        public static CacheKey getUserInfo(String openid) {
            return new CacheKey("SHOPS:USER:INFO", openid);
        }
    }
}
