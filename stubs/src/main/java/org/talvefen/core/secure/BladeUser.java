package org.talvefen.core.secure;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: the signed-in caller.
 */
@Data
public class BladeUser implements Serializable {

	private Long userId;
	private String tenantId;
	private String account;
	private String userName;
	/**
	 * comma-separated
	 */
	private String roleId;
	/**
	 * comma-separated
	 */
	private String roleName;
	private String deptId;
}
