/*
 * Boots the user service with Spring Boot and registers the mapper package, so UserMapper becomes
 * an injectable bean.
 */
package org.talvefen.system.user;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 用户服务启动类
 *
 */
@SpringBootApplication
@MapperScan("org.talvefen.system.user.mapper")
public class UserApplication {

	public static void main(String[] args) {
		SpringApplication.run(UserApplication.class, args);
	}

}
