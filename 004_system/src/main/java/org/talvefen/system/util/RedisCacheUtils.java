/*
 * Looks up the BladeRedis bean from the Spring context on every call instead of holding it, and
 * uses it to delete single cache keys.
 */
package org.talvefen.system.util;

import org.talvefen.core.redis.cache.BladeRedis;
import org.talvefen.core.tool.utils.SpringUtil;

/**
 * Redis缓存工具类
 */
public class RedisCacheUtils {

	/**
	 * 获取Redis操作对象
	 */
	public static BladeRedis getBladeRedis() {
		return SpringUtil.getBean(BladeRedis.class);
	}

	/**
	 * 删除单个缓存
	 */
	public static void clearOne(String key) {
		getBladeRedis().del(key);
	}
}
