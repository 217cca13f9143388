/*
 * Is a menu tree node, tied to its parent through parentId. Its children list starts empty rather
 * than null, so child nodes can be appended without a null check, although a Lombok setter can
 * still replace the list.
 */
package org.talvefen.system.vo;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

import org.talvefen.core.tool.node.INode;

/**
 * 菜单树节点
 */
@Data
public class MenuNodeVO implements INode<MenuNodeVO> {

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
	 * 子节点
	 */
	private List<MenuNodeVO> children = new ArrayList<>();

}
