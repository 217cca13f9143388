/*
 * A row of blade_menu forming a tree through parentId. Each entry has a code, name, address and
 * sort key. category uses the same 01/02 codes as ApiMenu.menuType, and applySystem names the
 * owning system.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

/**
 * 菜单实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("blade_menu")
public class Menu extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 父级菜单
	 */
	private Long parentId;
	/**
	 * 菜单编号
	 */
	private String code;
	/**
	 * 菜单名称
	 */
	private String name;
	/**
	 * 请求地址
	 */
	private String path;
	/**
	 * 排序
	 */
	private Integer sort;
	/**
	 * 菜单类型: 01 菜单, 02 服务
	 */
	private String category;
	/**
	 * 应用系统
	 */
	private String applySystem;

}
