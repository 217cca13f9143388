/*
 * Caches the ids of every menu below a parent and loads them on demand through ISysClient, which
 * is taken from the Spring context.
 */
package org.talvefen.system.cache;

import java.util.List;

import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.tool.utils.SpringUtil;
import org.talvefen.system.feign.ISysClient;

/**
 * 系统缓存, 未命中时从 ISysClient 读取
 */
public class SysCache {

	/**
	 * MenuServiceImpl.retainMenuBySimple clears this name after it deletes menus.
	 */
	private static final String SYS_CACHE = "blade:sys";

	/**
	 * 父菜单之下(任意层级)的全部菜单ID
	 */
	public static List<Long> allMenuIdList(Long parentId) {
		return CacheUtil.get(SYS_CACHE, "menu:all-id:", parentId,
			() -> SpringUtil.getBean(ISysClient.class).listAllMenuId(parentId).getData());
	}

}
