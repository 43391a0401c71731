/*
 * Mutual exclusion through a Redis key, where requestId marks the holder. tryGetDistributedLock
 * makes one attempt, lock retries it until a deadline, and releaseDistributedLock frees the key
 * only for the same requestId, so a successful acquire must be paired with a release that passes
 * that id.
 */
package com.zennerix.shop.utils;

import com.zennerix.shop.common.exception.ResponseCodeType;
import com.zennerix.shop.common.exception.ShopsException;

import java.util.Collections;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.stereotype.Component;

/**
 * Redis 分布式锁：SET NX PX 加锁，只有持有者（requestId）可以释放
 */
@Component
public class DistributedLock {

    /**
     * The set-if-absent and its millisecond expiry run as one script; a failed NX set replies
     * false, which the script maps to 0.
     */
    private static final DefaultRedisScript<Long> LOCK = new DefaultRedisScript<>(
            "if redis.call('set', KEYS[1], ARGV[1], 'NX', 'PX', ARGV[2]) then return 1 else return 0 end", Long.class);

    /**
     * Compare and delete run in one step, so a key that expired and was taken under another
     * requestId is left alone.
     */
    private static final DefaultRedisScript<Long> RELEASE = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end", Long.class);

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    public boolean tryGetDistributedLock(String lockKey, String requestId, int expireTime) {
        Long result = stringRedisTemplate.execute(LOCK, Collections.singletonList(lockKey), requestId, String.valueOf(expireTime));
        return Long.valueOf(1L).equals(result);
    }

    /**
     * 等待直到拿到锁；等待超过过期时间仍未拿到时视为处理中
     */
    public void lock(String lockKey, String requestId, int expireTime) {
        // expireTime is both the PX lifetime in ms and the wait budget; for example, 3000 allows
        // about 60 attempts, 50 ms apart, before HANDLING.
        long deadline = System.currentTimeMillis() + expireTime;
        while (!tryGetDistributedLock(lockKey, requestId, expireTime)) {
            if (System.currentTimeMillis() > deadline) {
                throw new ShopsException(ResponseCodeType.HANDLING);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the interruption becomes the same HANDLING
                // error as a timeout.
                Thread.currentThread().interrupt();
                throw new ShopsException(ResponseCodeType.HANDLING);
            }
        }
    }

    public boolean releaseDistributedLock(String lockKey, String requestId) {
        Long result = stringRedisTemplate.execute(RELEASE, Collections.singletonList(lockKey), requestId);
        return Long.valueOf(1L).equals(result);
    }
}
