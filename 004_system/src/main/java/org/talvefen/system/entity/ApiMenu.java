/*
 * A join row in blade_api_menu linking an ApiPath, through apiPathId, to a menu or service.
 * menuType uses the same 01/02 codes as Menu.category.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 接口与菜单/服务关联表实体类
 */
@Data
@TableName("blade_api_menu")
public class ApiMenu implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	@TableId(type = IdType.ASSIGN_ID)
	private Long id;
	/**
	 * 接口ID
	 */
	private Long apiPathId;
	/**
	 * 菜单ID
	 */
	private Long menuId;
	/**
	 * 菜单类型: 01 菜单, 02 服务
	 */
	private String menuType;

}
