package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import org.apache.ibatis.annotations.Param;

import java.util.List;

import org.talvefen.system.entity.RoleScope;

/**
 * 角色与权限范围关联 Mapper 接口
 */
public interface RoleScopeMapper extends BaseMapper<RoleScope> {

	/**
	 * 该数据权限类型的全部数据权限ID
	 *
	 * @param scopeType 数据权限类型
	 * @return 数据权限ID
	 */
	List<Long> listScopeIdByScopeType(@Param("scopeType") String scopeType);

	/**
	 * 删除角色所拥有的这些类型的数据权限(角色权限类别 1)
	 *
	 * @param roleId     角色ID
	 * @param scopeTypes 数据权限类型
	 * @return 删除行数
	 */
	int deleteByRoleIdAndScopeType(@Param("roleId") Long roleId, @Param("scopeTypes") List<String> scopeTypes);

}
