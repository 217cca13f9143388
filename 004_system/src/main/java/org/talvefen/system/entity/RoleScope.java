/*
 * Maps a row of blade_role_scope, which links one role to one scope. Because scopeCategory decides
 * whether scopeId names a data scope or an interface scope, a query on scopeId alone can mix both
 * kinds.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 角色与权限范围关联表实体类
 */
@Data
@TableName("blade_role_scope")
public class RoleScope implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;
	/**
	 * 角色ID
	 */
	private Long roleId;
	/**
	 * 权限ID(数据权限ID或接口ID)
	 */
	private Long scopeId;
	/**
	 * 权限类别: 1 数据权限, 2 接口权限
	 */
	private Integer scopeCategory;

}
