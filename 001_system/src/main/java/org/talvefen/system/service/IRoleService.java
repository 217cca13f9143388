package org.talvefen.system.service;

import java.util.List;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.Role;

/**
 * 角色服务接口. 多个ID或名称均以逗号分隔.
 */
public interface IRoleService extends BaseService<Role> {

	/**
	 * 获取租户中这些名称的角色ID
	 *
	 * @param tenantId  租户ID
	 * @param roleNames 角色名称
	 * @return 角色ID
	 */
	String getRoleIds(String tenantId, String roleNames);

	/**
	 * 获取角色名称
	 *
	 * @param roleIds 角色ID
	 * @return 角色名称
	 */
	List<String> getRoleNames(String roleIds);

	/**
	 * 获取角色别名
	 *
	 * @param roleIds 角色ID
	 * @return 角色别名
	 */
	List<String> getRoleAliases(String roleIds);

	/**
	 * 只保留这些角色, 删除其余角色
	 *
	 * @param roleIds 角色ID
	 * @return 是否成功
	 */
	boolean retainRole(String roleIds);

	/**
	 * 角色授权: 替换每个角色的菜单、数据权限(类别 1)与接口权限(类别 2)
	 *
	 * @param roleIds      角色ID
	 * @param menuIds      菜单ID
	 * @param dataScopeIds 数据权限ID
	 * @param apiScopeIds  接口权限ID
	 * @return 是否成功
	 */
	boolean grant(List<Long> roleIds, List<Long> menuIds, List<Long> dataScopeIds, List<Long> apiScopeIds);

}
