/*
 * Holds a RoleScope row plus one interface id and lists of interface ids and role ids, so one
 * object can describe links between many roles and interfaces. The lists start null.
 */
package org.talvefen.system.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

import org.talvefen.system.entity.RoleScope;

/**
 * 角色与权限范围关联视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RoleScopeVO extends RoleScope {

	private static final long serialVersionUID = 1L;

	/**
	 * 接口ID
	 */
	private Long apiPathId;
	/**
	 * 接口ID集合
	 */
	private List<Long> apiPathIdList;
	/**
	 * 角色ID集合
	 */
	private List<Long> roleIdList;

}
