/*
 * A row of blade_dept: one department of a tenant, linked to its parent Dept through parentId. It
 * carries a name, a jglb category and a sort key.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

/**
 * 机构实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("blade_dept")
public class Dept extends BaseEntity {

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
	 * 机构名
	 */
	private String deptName;
	/**
	 * 机构类别
	 */
	private String jglb;
	/**
	 * 排序
	 */
	private Integer sort;

}
