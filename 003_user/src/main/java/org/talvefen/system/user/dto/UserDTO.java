/*
 * Adds originalDept to User. An update removes those departments before adding deptId, so 1,2,3
 * with originalDept 1,2 and deptId 4 becomes 3,4.
 */
package org.talvefen.system.user.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.system.user.entity.User;

/**
 * 用户数据传输对象
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserDTO extends User {

	private static final long serialVersionUID = 1L;

	/**
	 * 修改前所在的部门id，逗号分隔，修改时从原部门中移除
	 */
	private String originalDept;

}
