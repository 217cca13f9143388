package org.talvefen.core.mp.base;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: the base service implementation.
 */
public class BaseServiceImpl<M extends BaseMapper<T>, T extends BaseEntity> extends ServiceImpl<M, T> implements BaseService<T> {

	@Override
	public boolean deleteLogic(List<Long> ids) {
		return removeByIds(ids);
	}
}
