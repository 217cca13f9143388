package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import org.apache.ibatis.annotations.Param;

import java.util.List;

import org.talvefen.system.entity.DataScope;
import org.talvefen.system.vo.TreeNodeVO;

/**
 * 数据权限 Mapper 接口
 */
public interface DataScopeMapper extends BaseMapper<DataScope> {

	/**
	 * 菜单中授予这些角色的数据权限(角色权限类别 1)
	 *
	 * @param menuId  菜单ID
	 * @param roleIds 角色ID
	 * @return 数据权限
	 */
	List<DataScope> getByRoleAndMenu(@Param("menuId") Long menuId, @Param("roleIds") List<Long> roleIds);

	/**
	 * 菜单的敏感数据权限数量
	 *
	 * @param menuId 菜单ID
	 * @return 数量
	 */
	Integer getSensitiveCountByMenu(@Param("menuId") Long menuId);

	/**
	 * 这些菜单及其数据权限字段的树节点
	 *
	 * @param menuIds 菜单ID
	 * @return 树节点
	 */
	List<TreeNodeVO> selectTreeNodeByMenuId(@Param("menuIds") List<Long> menuIds);

}
