/*
 * MyBatis-Plus mapper giving the stock CRUD queries for UserApp rows.
 */
package org.talvefen.system.user.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.user.entity.UserApp;

public interface UserAppMapper extends BaseMapper<UserApp> {


}
