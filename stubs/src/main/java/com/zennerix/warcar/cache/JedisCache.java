// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.warcar.cache;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Stand-in for the maker's framework Redis cache: values are kept as JSON strings, plain keys and
 * hash fields alike. Registered as the beans jedisFetcher and jedisUpdater.
 */
public class JedisCache implements Fetcher, Updater {

    private final StringRedisTemplate redis;

    public JedisCache(StringRedisTemplate redis) {
        this.redis = redis;
    }

    @Override
    public <T> T fetch(CacheKey key, Class<T> clazz) {
        return parse(redis.opsForValue().get(key.generateKey()), clazz);
    }

    @Override
    public <T> T hfetch(CacheKey key, String field, Class<T> clazz) {
        Object value = redis.opsForHash().get(key.generateKey(), field);
        return parse((String) value, clazz);
    }

    @Override
    public void update(CacheKey key, Object value) {
        redis.opsForValue().set(key.generateKey(), JSON.toJSONString(value));
    }

    @Override
    public void update(CacheKey key, Object value, int seconds) {
        redis.opsForValue().set(key.generateKey(), JSON.toJSONString(value), seconds, TimeUnit.SECONDS);
    }

    @Override
    public void hupdate(CacheKey key, String field, Object value) {
        redis.opsForHash().put(key.generateKey(), field, JSON.toJSONString(value));
    }

    private static <T> T parse(String json, Class<T> clazz) {
        return json == null ? null : JSON.parseObject(json, clazz);
    }
}
