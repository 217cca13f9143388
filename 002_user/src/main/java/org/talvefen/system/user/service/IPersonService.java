/*
 * Contract for emailing a verification code, then checking that code to bind the email to the
 * current user.
 */
package org.talvefen.system.user.service;

import org.talvefen.core.secure.BladeUser;
import org.talvefen.core.tool.api.R;

public interface IPersonService {
	/**
	 * 发送验证码
	 * @return
	 */
	R sendVerificationCode(String email, String userName, BladeUser user);
	R checkCode(String vertifiCode, String email, BladeUser user);
}
