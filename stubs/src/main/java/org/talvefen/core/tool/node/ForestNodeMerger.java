package org.talvefen.core.tool.node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: joins tree nodes under their parents.
 */
public class ForestNodeMerger {

	/**
	 * Adds every node to its parent's children and returns the nodes whose parent is not in the list.
	 */
	public static <T extends INode<T>> List<T> merge(List<T> items) {
		Map<Long, T> byId = new LinkedHashMap<>();
		items.forEach(node -> byId.put(node.getId(), node));
		List<T> roots = new ArrayList<>();
		for (T node : items) {
			T parent = byId.get(node.getParentId());
			if (parent == null || parent == node) {
				roots.add(node);
			} else {
				parent.getChildren().add(node);
			}
		}
		return roots;
	}
}
