/*
 * Works on the menu table in three ways. A level-by-level walk collects every descendant id.
 * grantMenuTree filters category 01 menus by the caller's role grants, read through
 * IRoleMenuService, and merges them into a forest. retainMenuBySimple deletes menus that no role
 * holds.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import lombok.AllArgsConstructor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.core.secure.BladeUser;
import org.talvefen.core.tool.node.ForestNodeMerger;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.core.tool.utils.CollectionUtil;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.system.entity.Menu;
import org.talvefen.system.entity.RoleMenu;
import org.talvefen.system.mapper.MenuMapper;
import org.talvefen.system.service.IMenuService;
import org.talvefen.system.service.IRoleMenuService;
import org.talvefen.system.vo.MenuNodeVO;
import org.springframework.stereotype.Service;

/**
 * 菜单服务实现类
 */
@Service
@AllArgsConstructor
public class MenuServiceImpl extends BaseServiceImpl<MenuMapper, Menu> implements IMenuService {

	private static final String CATEGORY_MENU = "01";

	private final IRoleMenuService roleMenuService;

	@Override
	public List<Long> listAllMenuId(Long parentId) {
		Set<Long> result = new LinkedHashSet<>();
		// List.of rejects a null parentId with NullPointerException. Take top, child under top,
		// and leaf under child: the rounds find [child], then [leaf], then nothing, giving [child,
		// leaf]. parentId itself is left out unless a cycle leads back to it.
		List<Long> parents = List.of(parentId);
		// 逐层向下查找, 已找到的菜单不再作为父级, 环状数据也能结束
		while (!parents.isEmpty()) {
			parents = list(Wrappers.<Menu>lambdaQuery().select(Menu::getId).in(Menu::getParentId, parents)).stream()
				.map(Menu::getId).filter(result::add).collect(Collectors.toList());
		}
		return new ArrayList<>(result);
	}

	@Override
	public List<MenuNodeVO> grantMenuTree(BladeUser user) {
		LambdaQueryWrapper<Menu> wrapper = Wrappers.<Menu>lambdaQuery().eq(Menu::getCategory, CATEGORY_MENU);
		// A roleName that has administrator among its comma-separated names skips the role filter
		// and sees every category 01 menu.
		if (!CollectionUtil.contains(Func.toStrArray(user.getRoleName()), "administrator")) {
			List<Long> roleIds = Func.toLongList(user.getRoleId());
			List<Long> menuIds = roleIds.isEmpty() ? new ArrayList<>() : roleMenuService.list(Wrappers.<RoleMenu>lambdaQuery()
				.in(RoleMenu::getRoleId, roleIds)).stream().map(RoleMenu::getMenuId).distinct().collect(Collectors.toList());
			// A caller without granted menus gets an empty tree before the menu query runs.
			if (menuIds.isEmpty()) {
				return new ArrayList<>();
			}
			wrapper.in(Menu::getId, menuIds);
		}
		List<MenuNodeVO> nodes = list(wrapper.orderByAsc(Menu::getSort)).stream()
			.map(menu -> BeanUtil.copy(menu, MenuNodeVO.class)).collect(Collectors.toList());
		return ForestNodeMerger.merge(nodes);
	}

	@Override
	public boolean retainMenuBySimple(Boolean isSimple) {
		if (Boolean.TRUE.equals(isSimple)) {
			// The subquery reads blade_role_menu directly, so a menu held by any one role
			// survives. Entries under blade:sys are cleared because they hold descendant id lists
			// that may include the deleted menus.
			remove(Wrappers.<Menu>lambdaQuery().notInSql(Menu::getId, "select menu_id from blade_role_menu"));
			CacheUtil.clear("blade:sys");
		}
		return true;
	}

}
