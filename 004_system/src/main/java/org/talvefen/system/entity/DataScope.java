/*
 * A row of blade_scope_data: a data permission attached to a menu through menuId and identified by
 * resourceCode. It names a field, a type and a value. isSensitive set to 1 marks the field as
 * sensitive.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

/**
 * 数据权限实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("blade_scope_data")
public class DataScope extends BaseEntity {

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
	 * 数据权限名称
	 */
	private String scopeName;
	/**
	 * 数据权限字段
	 */
	private String scopeField;
	/**
	 * 数据权限类型
	 */
	private String scopeType;
	/**
	 * 数据权限值
	 */
	private String scopeValue;
	/**
	 * 是否敏感字段: 1 是
	 */
	private Integer isSensitive;
	/**
	 * 备注
	 */
	private String remark;

}
