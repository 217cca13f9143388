/*
 * Is a node of the service tree, holding a name and applySystem and tied to its parent through
 * parentId. Its children list starts empty rather than null, so child nodes can be added directly.
 */
package org.talvefen.system.vo;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

import org.talvefen.core.tool.node.INode;

/**
 * 服务功能树节点
 */
@Data
public class ServiceTreeVO implements INode<ServiceTreeVO> {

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
	 * 名称
	 */
	private String name;
	/**
	 * 应用系统
	 */
	private String applySystem;
	/**
	 * 子节点
	 */
	private List<ServiceTreeVO> children = new ArrayList<>();

}
