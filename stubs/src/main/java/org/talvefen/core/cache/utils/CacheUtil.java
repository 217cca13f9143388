package org.talvefen.core.cache.utils;

import java.util.function.Supplier;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.talvefen.core.tool.utils.SpringUtil;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: named caches over the Spring cache manager (Redis).
 */
public class CacheUtil {

	private static Cache cache(String cacheName) {
		return SpringUtil.getBean(CacheManager.class).getCache(cacheName);
	}

	/**
	 * The cached value under keyPrefix + key, loaded and kept on a miss.
	 */
	public static <T> T get(String cacheName, String keyPrefix, Object key, Supplier<T> valueLoader) {
		return cache(cacheName).get(keyPrefix + key, valueLoader::get);
	}

	/**
	 * Empties the cache.
	 */
	public static void clear(String cacheName) {
		cache(cacheName).clear();
	}

	/**
	 * Empties the cache; there is one tenant space here, so the mode changes nothing.
	 */
	public static void clear(String cacheName, Boolean tenantMode) {
		clear(cacheName);
	}
}
