package org.talvefen.core.secure.utils;

import org.talvefen.core.secure.BladeUser;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: the caller's details.
 */
public class SecureUtil {

	public static BladeUser getUser() {
		return AuthUtil.getUser();
	}

	/**
	 * The caller's tenant, "" without a caller.
	 */
	public static String getTenantId() {
		BladeUser user = getUser();
		return user == null || user.getTenantId() == null ? "" : user.getTenantId();
	}
}
