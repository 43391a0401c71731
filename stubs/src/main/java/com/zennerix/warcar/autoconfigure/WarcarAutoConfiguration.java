// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.warcar.autoconfigure;

import com.zennerix.warcar.cache.JedisCache;
import com.zennerix.warcar.message.MessageSender;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Stand-in for the maker's framework beans: the Redis cache as jedisFetcher and jedisUpdater, and
 * the alert sender.
 */
@Configuration
@AutoConfigureAfter(RedisAutoConfiguration.class)
public class WarcarAutoConfiguration {

    @Bean
    @ConditionalOnBean(StringRedisTemplate.class)
    public JedisCache jedisFetcher(StringRedisTemplate stringRedisTemplate) {
        return new JedisCache(stringRedisTemplate);
    }

    @Bean
    @ConditionalOnBean(StringRedisTemplate.class)
    public JedisCache jedisUpdater(StringRedisTemplate stringRedisTemplate) {
        return new JedisCache(stringRedisTemplate);
    }

    @Bean
    public MessageSender messageSender() {
        return new MessageSender();
    }
}
