/*
 * Registers beans and MVC hooks: MariaDB paging, audit fields filled on insert (current user, now,
 * status 1, isDeleted 0) and on update (user, time), a Redis cache manager, and BladeRedis over
 * string keys with JSON values. A resolver injects AuthUtil's current user into BladeUser
 * parameters. For PreAuth, the interceptor passes only a value of the form hasRole('x') whose role
 * the caller holds, and otherwise answers 401 with a JSON failure. A ServiceException becomes a
 * 400 and any other exception a 500.
 */
package org.talvefen.core.boot.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodParameter;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.talvefen.core.log.exception.ServiceException;
import org.talvefen.core.redis.cache.BladeRedis;
import org.talvefen.core.secure.BladeUser;
import org.talvefen.core.secure.annotation.PreAuth;
import org.talvefen.core.secure.utils.AuthUtil;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.utils.SpringUtil;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: registers its pieces in the services: paging, audit fields,
 * Redis, the caller as a handler parameter, {@link PreAuth} and the error answers.
 */
@Configuration
public class BladeAutoConfiguration implements WebMvcConfigurer {

	private static final Pattern HAS_ROLE = Pattern.compile("hasRole\\('([^']*)'\\)");

	@Bean
	public static SpringUtil springUtil() {
		return new SpringUtil();
	}

	@Bean
	public MybatisPlusInterceptor mybatisPlusInterceptor() {
		MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
		interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
		return interceptor;
	}

	/**
	 * Fills the audit fields of {@link org.talvefen.core.mp.base.BaseEntity}.
	 */
	@Bean
	public MetaObjectHandler auditFieldHandler() {
		return new MetaObjectHandler() {
			@Override
			public void insertFill(MetaObject metaObject) {
				strictInsertFill(metaObject, "createUser", Long.class, AuthUtil.getUserId());
				strictInsertFill(metaObject, "createTime", Date.class, new Date());
				strictInsertFill(metaObject, "updateUser", Long.class, AuthUtil.getUserId());
				strictInsertFill(metaObject, "updateTime", Date.class, new Date());
				strictInsertFill(metaObject, "status", Integer.class, 1);
				strictInsertFill(metaObject, "isDeleted", Integer.class, 0);
			}

			@Override
			public void updateFill(MetaObject metaObject) {
				setFieldValByName("updateUser", AuthUtil.getUserId(), metaObject);
				setFieldValByName("updateTime", new Date(), metaObject);
			}
		};
	}

	/**
	 * The caches of {@link org.talvefen.core.cache.utils.CacheUtil} live in Redis.
	 */
	@Bean
	public RedisCacheManager cacheManager(RedisConnectionFactory connectionFactory) {
		return RedisCacheManager.create(connectionFactory);
	}

	@Bean
	public BladeRedis bladeRedis(RedisConnectionFactory connectionFactory) {
		RedisTemplate<String, Object> template = new RedisTemplate<>();
		template.setConnectionFactory(connectionFactory);
		template.setKeySerializer(new StringRedisSerializer());
		template.setValueSerializer(new GenericJackson2JsonRedisSerializer());
		template.afterPropertiesSet();
		return new BladeRedis(template);
	}

	@Override
	public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
		resolvers.add(new HandlerMethodArgumentResolver() {
			@Override
			public boolean supportsParameter(MethodParameter parameter) {
				return parameter.getParameterType() == BladeUser.class;
			}

			@Override
			public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer, NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
				return AuthUtil.getUser();
			}
		});
	}

	/**
	 * Refuses with 401 a caller that lacks the role a {@link PreAuth} of the handler or its class names.
	 */
	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		ObjectMapper mapper = new ObjectMapper();
		registry.addInterceptor(new HandlerInterceptor() {
			@Override
			public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
				if (!(handler instanceof HandlerMethod)) {
					return true;
				}
				HandlerMethod method = (HandlerMethod) handler;
				PreAuth preAuth = AnnotatedElementUtils.findMergedAnnotation(method.getMethod(), PreAuth.class);
				if (preAuth == null) {
					preAuth = AnnotatedElementUtils.findMergedAnnotation(method.getBeanType(), PreAuth.class);
				}
				if (preAuth == null) {
					return true;
				}
				Matcher matcher = HAS_ROLE.matcher(preAuth.value());
				if (matcher.matches() && AuthUtil.hasRole(matcher.group(1))) {
					return true;
				}
				response.setStatus(HttpStatus.UNAUTHORIZED.value());
				response.setContentType(MediaType.APPLICATION_JSON_VALUE);
				response.setCharacterEncoding("UTF-8");
				mapper.writeValue(response.getWriter(), R.fail("请求未授权"));
				return false;
			}
		});
	}

	/**
	 * The error answers: a {@link ServiceException} is a bad request, anything else a server error.
	 */
	@RestControllerAdvice
	public static class ErrorHandler {

		@ExceptionHandler(ServiceException.class)
		@ResponseStatus(HttpStatus.BAD_REQUEST)
		public R<Object> handleService(ServiceException e) {
			return R.fail(e.getMessage());
		}

		@ExceptionHandler(Exception.class)
		@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
		public R<Object> handleOther(Exception e) {
			return R.fail(e.getMessage());
		}
	}
}
