/*
 * Maintains rows that link a role to individual data-scope ids. It expands one scope type into one
 * row per scope id returned by the mapper, bulk-deletes rows for a set of role ids, and deletes a
 * role's rows for a list of scope types. Each row built here carries scope category 1.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.talvefen.core.tool.utils.CollectionUtil;
import org.talvefen.system.entity.RoleScope;
import org.talvefen.system.mapper.RoleScopeMapper;
import org.talvefen.system.service.IRoleScopeService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RoleScopeServiceImpl extends ServiceImpl<RoleScopeMapper, RoleScope> implements IRoleScopeService {

	/**
	 * Category value stamped on every row that saveBatchByScopeType builds.
	 */
	private static final Integer SCOPE_CATEGORY_DATA = 1;


	@Override
	public Boolean saveBatchByScopeType(Long roleId, String scopeType) {
		// 1、按照数据权限类别，批量获取所有的数据权限ID
		List<Long> scopeIdList = baseMapper.listScopeIdByScopeType(scopeType);
		// 2、数据权限空值判定
		if (CollectionUtil.isEmpty(scopeIdList)) {
			// A scope type with no scope ids has nothing to link, so this reports success and does
			// not call saveBatch.
			return true;
		}
		// 3、构建同角色和数据权限类别关联关系
		List<RoleScope> saveList = new ArrayList<>(scopeIdList.size());
		// One row per scope id; for example, three ids for the type produce three rows with the
		// same roleId and category 1.
		for (Long scopeId : scopeIdList) {
			RoleScope roleScope = new RoleScope();

			roleScope.setScopeCategory(SCOPE_CATEGORY_DATA);
			roleScope.setRoleId(roleId);
			roleScope.setScopeId(scopeId);

			saveList.add(roleScope);
		}
		// 4、返回保存结果
		return super.saveBatch(saveList);
	}

	@Override
	public Boolean removeByRoleIdColl(Collection<? extends Serializable> roleIdColl) {
		// An empty or null collection would give an IN clause with no values, so this returns true
		// without querying.
		if (CollectionUtil.isEmpty(roleIdColl)) {
			return true;
		}

		LambdaQueryWrapper<RoleScope> queryWrapper = Wrappers.<RoleScope>lambdaQuery().in(RoleScope::getRoleId, roleIdColl);
		return super.remove(queryWrapper);
	}

	@Override
	@Transactional
	public boolean deleteByRoleIdAndScopeType(Long roleId, List<String> scopeTypeList) {
		boolean isSuccess = false;

		// Any exception from the mapper is caught and printed, so callers get false instead of a
		// thrown exception.
		try {
			this.baseMapper.deleteByRoleIdAndScopeType(roleId,scopeTypeList);
			isSuccess = true;
		}catch (Exception e){
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}
}
