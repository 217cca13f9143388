/*
 * Looks up roles by name or id, deletes unlisted roles, and grants menus and scopes. grant hands
 * menus to IRoleMenuService role by role and rewrites each role's data and API scope rows through
 * IRoleScopeService in the same transaction.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import lombok.AllArgsConstructor;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.core.tool.utils.CollectionUtil;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.system.entity.Role;
import org.talvefen.system.entity.RoleScope;
import org.talvefen.system.mapper.RoleMapper;
import org.talvefen.system.service.IRoleMenuService;
import org.talvefen.system.service.IRoleScopeService;
import org.talvefen.system.service.IRoleService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色服务实现类
 */
@Service
@AllArgsConstructor
public class RoleServiceImpl extends BaseServiceImpl<RoleMapper, Role> implements IRoleService {

	/**
	 * grant neither deletes nor writes scope rows of any other category.
	 */
	private static final Integer SCOPE_CATEGORY_DATA = 1;
	private static final Integer SCOPE_CATEGORY_API = 2;

	private final IRoleMenuService roleMenuService;
	private final IRoleScopeService roleScopeService;

	@Override
	public String getRoleIds(String tenantId, String roleNames) {
		List<String> names = Func.toStrList(roleNames);
		if (names.isEmpty()) {
			return "";
		}
		List<Role> list = list(Wrappers.<Role>lambdaQuery().eq(Role::getTenantId, tenantId).in(Role::getRoleName, names));
		return StringUtil.join(list.stream().map(Role::getId).collect(Collectors.toList()));
	}

	@Override
	public List<String> getRoleNames(String roleIds) {
		return listRoles(roleIds).stream().map(Role::getRoleName).collect(Collectors.toList());
	}

	@Override
	public List<String> getRoleAliases(String roleIds) {
		return listRoles(roleIds).stream().map(Role::getRoleAlias).collect(Collectors.toList());
	}

	/**
	 * Shared by getRoleNames and getRoleAliases. An empty id list gives an empty list without a
	 * query.
	 */
	private List<Role> listRoles(String roleIds) {
		List<Long> ids = Func.toLongList(roleIds);
		return ids.isEmpty() ? new ArrayList<>() : listByIds(ids);
	}

	@Override
	public boolean retainRole(String roleIds) {
		List<Long> ids = Func.toLongList(roleIds);
		// With an empty id list the notIn condition is not added, so the removal carries no id
		// condition.
		remove(Wrappers.<Role>lambdaQuery().notIn(!ids.isEmpty(), Role::getId, ids));
		return true;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean grant(List<Long> roleIds, List<Long> menuIds, List<Long> dataScopeIds, List<Long> apiScopeIds) {
		if (CollectionUtil.isEmpty(roleIds)) {
			return true;
		}
		List<RoleScope> scopes = new ArrayList<>();
		for (Long roleId : roleIds) {
			// grantMenu is called through the injected bean, so its transaction joins this one and
			// a later failure also rolls back the menu changes. Its boolean result is not checked.
			roleMenuService.grantMenu(roleId, menuIds);
			addScopes(scopes, roleId, dataScopeIds, SCOPE_CATEGORY_DATA);
			addScopes(scopes, roleId, apiScopeIds, SCOPE_CATEGORY_API);
		}
		// Deletion comes after the loop and before saveBatch, so the new rows are not caught by
		// it. For role r with dataScopeIds [s] and apiScopeIds [9], r's old category 1 and 2 rows
		// are removed and (r, s, 1) and (r, 9, 2) are saved.
		roleScopeService.remove(Wrappers.<RoleScope>lambdaQuery().in(RoleScope::getRoleId, roleIds)
			.in(RoleScope::getScopeCategory, SCOPE_CATEGORY_DATA, SCOPE_CATEGORY_API));
		return scopes.isEmpty() || roleScopeService.saveBatch(scopes);
	}

	private static void addScopes(List<RoleScope> scopes, Long roleId, List<Long> scopeIds, Integer category) {
		// A null list adds nothing, so after grant the role has no scope of that category.
		if (scopeIds != null) {
			scopeIds.forEach(scopeId -> {
				RoleScope roleScope = new RoleScope();
				roleScope.setRoleId(roleId);
				roleScope.setScopeId(scopeId);
				roleScope.setScopeCategory(category);
				scopes.add(roleScope);
			});
		}
	}

}
