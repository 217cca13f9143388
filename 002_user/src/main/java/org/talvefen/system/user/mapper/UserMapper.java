/*
 * Database access for users: MyBatis-Plus base CRUD for User plus one custom query returning a
 * user's IP limit map.
 */
package org.talvefen.system.user.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.talvefen.system.user.entity.User;

public interface UserMapper extends BaseMapper<User> {

	/**
	 * 用户的IP限制：isWhite（1 白名单，0 黑名单）、ipList；没有时为空
	 *
	 * @param userId
	 * @return
	 */
	Map<String, Object> queryUserIpLimit(@Param("userId") Long userId);

}
