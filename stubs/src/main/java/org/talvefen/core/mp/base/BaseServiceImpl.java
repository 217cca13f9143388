package org.talvefen.core.mp.base;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: the base service implementation.
 */
public class BaseServiceImpl<M extends BaseMapper<T>, T extends BaseEntity> extends ServiceImpl<M, T> implements BaseService<T> {

	/**
	 * Marks the rows deleted, with the update fill; answers whether at least one was.
	 */
	@Override
	public boolean deleteLogic(List<Long> ids) {
		if (ids.isEmpty()) {
			return false;
		}
		return update(BeanUtils.instantiateClass(getEntityClass()), Wrappers.<T>update().set("is_deleted", 1).in("id", ids));
	}
}
