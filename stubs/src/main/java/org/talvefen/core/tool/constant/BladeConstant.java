package org.talvefen.core.tool.constant;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: shared constants.
 */
public interface BladeConstant {

	/**
	 * 顶级父节点id
	 */
	Long TOP_PARENT_ID = 0L;
}
