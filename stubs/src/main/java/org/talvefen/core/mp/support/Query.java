package org.talvefen.core.mp.support;

import lombok.Data;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: paging parameters.
 */
@Data
public class Query {

	/**
	 * 当前页
	 */
	private Integer current;

	/**
	 * 每页的数量
	 */
	private Integer size;
}
