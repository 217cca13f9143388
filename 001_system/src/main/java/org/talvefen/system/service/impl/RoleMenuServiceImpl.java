/*
 * Replaces a role's menu grants in one transaction: it deletes the role's role-menu rows and
 * inserts one row per menu id.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;
import java.util.stream.Collectors;

import org.talvefen.core.tool.utils.CollectionUtil;
import org.talvefen.system.entity.RoleMenu;
import org.talvefen.system.mapper.RoleMenuMapper;
import org.talvefen.system.service.IRoleMenuService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色菜单服务实现类
 */
@Service
public class RoleMenuServiceImpl extends ServiceImpl<RoleMenuMapper, RoleMenu> implements IRoleMenuService {

	/**
	 * 以所给菜单替换该角色的全部菜单
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean grantMenu(Long roleId, List<Long> menuIds) {
		// Removal runs first and unconditionally, so a null or empty menuIds leaves the role with
		// no menus. The transaction rolls the removal back if the batch insert throws.
		remove(Wrappers.<RoleMenu>lambdaQuery().eq(RoleMenu::getRoleId, roleId));
		if (CollectionUtil.isEmpty(menuIds)) {
			return true;
		}
		// Nothing here removes duplicate menu ids before the insert.
		return saveBatch(menuIds.stream().map(menuId -> {
			RoleMenu roleMenu = new RoleMenu();
			roleMenu.setRoleId(roleId);
			roleMenu.setMenuId(menuId);
			return roleMenu;
		}).collect(Collectors.toList()));
	}

}
