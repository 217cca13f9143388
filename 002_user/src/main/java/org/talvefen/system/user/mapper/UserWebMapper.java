/*
 * MyBatis-Plus mapper giving the stock CRUD queries for UserWeb rows.
 */
package org.talvefen.system.user.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.user.entity.UserWeb;

public interface UserWebMapper extends BaseMapper<UserWeb> {


}
