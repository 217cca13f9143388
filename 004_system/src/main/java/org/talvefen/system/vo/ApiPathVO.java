/*
 * Holds an ApiPath row plus a search keyword. Lombok equality compares the keyword and the
 * inherited ApiPath fields.
 */
package org.talvefen.system.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.system.entity.ApiPath;

/**
 * 接口管理表视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApiPathVO extends ApiPath {

	private static final long serialVersionUID = 1L;

	/**
	 * 关键字, 匹配接口名称、地址、资源编号
	 */
	private String queryKey;

}
