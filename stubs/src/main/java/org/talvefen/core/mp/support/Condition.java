package org.talvefen.core.mp.support;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: paging and query helpers.
 */
public class Condition {

	public static <T> IPage<T> getPage(Query query) {
		long current = query.getCurrent() == null ? 1 : query.getCurrent();
		long size = query.getSize() == null ? 10 : query.getSize();
		return new Page<>(current, size);
	}

	/**
	 * A wrapper that matches the entity's non-null fields.
	 */
	public static <T> QueryWrapper<T> getQueryWrapper(T entity) {
		return new QueryWrapper<>(entity);
	}
}
