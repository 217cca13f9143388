package org.talvefen.system.service;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import javax.validation.constraints.NotEmpty;

import org.talvefen.system.entity.RoleMenu;

/**
 * <p>
 * 服务类
 * </p>
 */
public interface IRoleMenuService extends IService<RoleMenu> {

	/**
	 * 批量赋权
	 * @param roleId 角色ID
	 * @param menuIds 菜单ID列表
	 * @return 是否成功
	 */
	boolean grantMenu(@NotEmpty Long roleId, List<Long> menuIds);
}
