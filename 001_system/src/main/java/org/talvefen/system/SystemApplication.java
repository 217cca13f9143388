/*
 * Starts the system service as a Spring Boot application and registers every MyBatis mapper
 * interface in org.talvefen.system.mapper as a bean.
 */
package org.talvefen.system;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 系统服务启动类
 */
@SpringBootApplication
@MapperScan("org.talvefen.system.mapper")
public class SystemApplication {

	public static void main(String[] args) {
		SpringApplication.run(SystemApplication.class, args);
	}

}
