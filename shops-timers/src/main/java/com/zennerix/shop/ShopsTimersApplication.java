/*
 * Starts the Spring Boot application with service discovery, Feign clients from two packages and
 * distributed scheduling enabled, and supplies a shared Dozer mapper bean.
 */
package com.zennerix.shop;

import com.zennerix.warcar.configure.spring.SpringBootEnvironmentListener;
import com.zennerix.warcar.integration.autoconfigure.distributed.EnableDistributedScheduling;

import org.dozer.DozerBeanMapper;
import org.dozer.Mapper;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.Bean;

/**
 * 定时任务模块主类
 */

@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients({"com.zennerix.shop.facade","com.zennerix.shopmanager"})
@EnableDistributedScheduling
public class ShopsTimersApplication {

	public static void main(String[] args) {
        SpringApplication application = new SpringApplication(ShopsTimersApplication.class);
        // The listener is added before run so it receives the environment events raised during
        // startup.
        application.addListeners(new SpringBootEnvironmentListener());
        application.run(args);
	}

    @Bean
    public Mapper mapper() {
        // No mapping files are loaded, so copies follow Dozer's default matching of same-named
        // properties.
        return new DozerBeanMapper();
    }
}
