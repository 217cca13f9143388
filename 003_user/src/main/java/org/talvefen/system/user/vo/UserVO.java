/*
 * Has the same fields as User. UserWrapper fills it by copying properties from the entity.
 */
package org.talvefen.system.user.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.system.user.entity.User;

/**
 * 用户视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserVO extends User {

	private static final long serialVersionUID = 1L;

}
