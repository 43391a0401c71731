/*
 * Starts the shops-service Spring Boot application. It registers the service with discovery,
 * creates Feign clients from this service's facade package and the shop-manager package, and scans
 * tk.mybatis mappers in the dal mapper package.
 */
package com.zennerix.shop;

import org.dozer.DozerBeanMapper;
import org.dozer.Mapper;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.Bean;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * shops-service 主类
 */
@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients({"com.zennerix.shop.facade", "com.zennerix.shopmanager"})
@MapperScan("com.zennerix.shop.dal.mapper")
public class ShopsServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(ShopsServiceApplication.class, args);
    }

    // Exposes one DozerBeanMapper as the shared Dozer Mapper bean, which is the org.dozer type and
    // not the tk.mybatis one.
    @Bean
    public Mapper mapper() {
        return new DozerBeanMapper();
    }
}
