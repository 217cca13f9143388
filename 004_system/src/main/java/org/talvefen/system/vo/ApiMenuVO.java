/*
 * Holds one ApiMenu row plus lists of interface ids and menu ids and a search keyword, so one
 * object can describe many links or a filter.
 */
package org.talvefen.system.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

import org.talvefen.system.entity.ApiMenu;

/**
 * 接口与菜单关联视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApiMenuVO extends ApiMenu {

	private static final long serialVersionUID = 1L;

	/**
	 * 接口ID集合
	 */
	private List<Long> apiPathIdList;
	/**
	 * 菜单ID集合
	 */
	private List<Long> menuIdList;
	/**
	 * 关键字, 匹配接口名称、地址
	 */
	private String queryKey;

}
