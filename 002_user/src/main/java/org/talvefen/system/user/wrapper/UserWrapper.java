/*
 * Converts User entities into UserVO view objects. entityVO copies matching properties with
 * BeanUtil.copy and throws NullPointerException if the copy comes back null. build() returns a new
 * instance.
 */
package org.talvefen.system.user.wrapper;

import java.util.Objects;

import org.talvefen.core.mp.support.BaseEntityWrapper;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.system.user.entity.User;
import org.talvefen.system.user.vo.UserVO;

/**
 * 包装类,返回视图层所需的字段
 *
 */
public class UserWrapper extends BaseEntityWrapper<User, UserVO> {

	public static UserWrapper build() {
		return new UserWrapper();
	}

	@Override
	public UserVO entityVO(User user) {
		return Objects.requireNonNull(BeanUtil.copy(user, UserVO.class));
	}

}
