package org.talvefen.core.mp.support;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: turns entities into view objects.
 */
public abstract class BaseEntityWrapper<E, V> {

	public abstract V entityVO(E entity);

	public List<V> listVO(List<E> list) {
		return list.stream().map(this::entityVO).collect(Collectors.toList());
	}

	public IPage<V> pageVO(IPage<E> pages) {
		return pages.convert(this::entityVO);
	}
}
