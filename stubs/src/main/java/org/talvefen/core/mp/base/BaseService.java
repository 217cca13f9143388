package org.talvefen.core.mp.base;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: a service with logic delete.
 */
public interface BaseService<T> extends IService<T> {

	/**
	 * Marks the rows as deleted.
	 */
	boolean deleteLogic(List<Long> ids);
}
