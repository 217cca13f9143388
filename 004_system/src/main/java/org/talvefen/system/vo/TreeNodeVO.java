/*
 * Is a flat tree node with no children list. Unlike MenuNodeVO, the tree shape comes only from the
 * parentId values.
 */
package org.talvefen.system.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 树节点(菜单及其数据权限字段)
 */
@Data
public class TreeNodeVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	private Long id;
	/**
	 * 父节点ID
	 */
	private Long parentId;
	/**
	 * 标题
	 */
	private String title;

}
