/*
 * MyBatis-Plus mapper giving the stock CRUD queries for UserOauth rows.
 */
package org.talvefen.system.user.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.user.entity.UserOauth;

public interface UserOauthMapper extends BaseMapper<UserOauth> {


}
