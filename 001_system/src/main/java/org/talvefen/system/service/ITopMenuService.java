package org.talvefen.system.service;

import java.util.List;

import javax.validation.constraints.NotEmpty;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.TopMenu;

/**
 * <p>
 * 服务类
 * </p>
 */
public interface ITopMenuService extends BaseService<TopMenu> {
	/**
	 * 批量赋权
	 *
	 * @param topMenuIds 顶部菜单ID列表
	 * @param menuIds 菜单ID列表
	 * @return 是否成功
	 */
	boolean grant(@NotEmpty List<Long> topMenuIds, @NotEmpty List<Long> menuIds);
}
