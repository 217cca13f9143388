package org.talvefen.core.tool.node;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: a tree node.
 */
public interface INode<T extends INode<T>> extends Serializable {

	Long getId();

	Long getParentId();

	/**
	 * A mutable list, never null.
	 */
	List<T> getChildren();
}
