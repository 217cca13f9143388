/*
 * Serves data-permission lookups by handing them to the mapper: rules for a menu and a set of
 * roles, the count of sensitive rules on a menu, and tree nodes for a menu subtree. The tree query
 * first expands the top menu into its menu ids from the system cache, and only queries the
 * database when that list is not empty.
 */
package org.talvefen.system.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.core.tool.utils.CollectionUtil;
import org.talvefen.system.cache.SysCache;
import org.talvefen.system.entity.DataScope;
import org.talvefen.system.mapper.DataScopeMapper;
import org.talvefen.system.service.IDataScopeService;
import org.talvefen.system.vo.TreeNodeVO;
import org.springframework.stereotype.Service;

/**
 * 数据权限 服务实现类
 *
 */
@Service
public class DataScopeServiceImpl extends BaseServiceImpl<DataScopeMapper, DataScope> implements IDataScopeService {


	@Override
	public List<DataScope> getByRoleAndMenu(Long menuId, List<Long> roleIds){
		return baseMapper.getByRoleAndMenu(menuId,roleIds);
	}

	@Override
	public Integer getSensitiveCountByMenu(Long menuId){
		return baseMapper.getSensitiveCountByMenu(menuId);
	}

	@Override
	public List<TreeNodeVO> queryTreeNodeByMenuId(Long topMenuId) {
		List<Long> menuIdList = SysCache.allMenuIdList(topMenuId);
		// When the cache finds no menu ids, an empty list is returned and the mapper is never
		// called.
		if(CollectionUtil.isEmpty(menuIdList)){
			return new ArrayList<>(0);
		}
		return baseMapper.selectTreeNodeByMenuId(menuIdList);
	}
}
