/*
 * Carries a looked-up User back from the user-info endpoints, serialized under data.user.
 */
package org.talvefen.system.user.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户信息
 *
 */
@Data
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 用户，未找到时为空
	 */
	private User user;

}
