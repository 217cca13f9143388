/*
 * A row of blade_scope_api: a named API permission attached to a menu through menuId. It is
 * identified by resourceCode and holds the path and type it covers. The id comes from BaseEntity.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

/**
 * 接口权限实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("blade_scope_api")
public class ApiScope extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 菜单ID
	 */
	private Long menuId;
	/**
	 * 资源编号
	 */
	private String resourceCode;
	/**
	 * 接口权限名称
	 */
	private String scopeName;
	/**
	 * 接口权限地址
	 */
	private String scopePath;
	/**
	 * 接口权限类型
	 */
	private String scopeType;
	/**
	 * 备注
	 */
	private String remark;

}
