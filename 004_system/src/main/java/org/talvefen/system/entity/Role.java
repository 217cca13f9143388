/*
 * Maps a row of blade_role: a role owned by a tenant, with a parent role id, a name, an alias and
 * a sort order. Lombok equality also compares the inherited BaseEntity fields.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

/**
 * 角色实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("blade_role")
public class Role extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 租户ID
	 */
	private String tenantId;
	/**
	 * 父主键
	 */
	private Long parentId;
	/**
	 * 角色名
	 */
	private String roleName;
	/**
	 * 角色别名
	 */
	private String roleAlias;
	/**
	 * 排序
	 */
	private Integer sort;

}
