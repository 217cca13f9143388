package org.talvefen.system.service;

import java.util.List;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.core.secure.BladeUser;
import org.talvefen.system.entity.Menu;
import org.talvefen.system.vo.MenuNodeVO;

/**
 * 菜单服务接口
 */
public interface IMenuService extends BaseService<Menu> {

	/**
	 * 获取父菜单之下(任意层级)的全部菜单ID
	 *
	 * @param parentId 父菜单ID
	 * @return 菜单ID
	 */
	List<Long> listAllMenuId(Long parentId);

	/**
	 * 用户的角色所拥有的菜单(类别 01)树, 超管拥有全部菜单
	 *
	 * @param user 用户
	 * @return 树的根节点
	 */
	List<MenuNodeVO> grantMenuTree(BladeUser user);

	/**
	 * 为 true 时删除未授予任何角色的菜单
	 *
	 * @param isSimple 是否精简
	 * @return 是否成功
	 */
	boolean retainMenuBySimple(Boolean isSimple);

}
