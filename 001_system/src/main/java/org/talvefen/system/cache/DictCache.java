/*
 * Serves dictionary lookups by code through CacheUtil. Each lookup has its own key prefix and a
 * loader that calls IDictClient and unwraps the response data. The client is fetched from the
 * Spring context because all the methods are static.
 */
package org.talvefen.system.cache;

import java.util.List;
import java.util.Map;

import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.tool.utils.SpringUtil;
import org.talvefen.system.entity.Dict;
import org.talvefen.system.feign.IDictClient;

/**
 * 系统字典缓存, 未命中时从 IDictClient 读取
 */
public class DictCache {

	/**
	 * DictServiceImpl.saveList and DictBizServiceImpl.saveList both clear this same cache name
	 * before they save.
	 */
	private static final String DICT_CACHE = "blade:dict";

	private static IDictClient getDictClient() {
		return SpringUtil.getBean(IDictClient.class);
	}

	/**
	 * 字典编号的字典项
	 */
	public static List<Dict> getList(String code) {
		return CacheUtil.get(DICT_CACHE, "dict:list:", code, () -> getDictClient().getList(code).getData());
	}

	/**
	 * 字典编号的字典值(跳过键为-1的项)
	 */
	public static List<String> getValueList(String code) {
		return CacheUtil.get(DICT_CACHE, "dict:value-list:", code, () -> getDictClient().getValueList(code).getData());
	}

	/**
	 * 字典编号的 值 -> 键 映射
	 */
	public static Map<String, String> getValueKeyMap(String code) {
		return CacheUtil.get(DICT_CACHE, "dict:value-key-map:", code, () -> getDictClient().getValueKeyMap(code).getData());
	}

}
