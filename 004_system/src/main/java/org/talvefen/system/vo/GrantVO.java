/*
 * Carries a role grant: one role id for a menu grant, or several role ids with menu, data-scope
 * and interface-scope ids. No list is initialised, so an unset list stays null.
 */
package org.talvefen.system.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 角色授权参数
 */
@Data
public class GrantVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 角色ID(菜单授权)
	 */
	private Long roleId;
	/**
	 * 角色ID集合
	 */
	private List<Long> roleIds;
	/**
	 * 菜单ID集合
	 */
	private List<Long> menuIds;
	/**
	 * 数据权限ID集合
	 */
	private List<Long> dataScopeIds;
	/**
	 * 接口权限ID集合
	 */
	private List<Long> apiScopeIds;

}
