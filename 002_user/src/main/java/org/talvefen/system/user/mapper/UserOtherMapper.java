/*
 * MyBatis-Plus mapper giving the stock CRUD queries for UserOther rows.
 */
package org.talvefen.system.user.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.user.entity.UserOther;

public interface UserOtherMapper extends BaseMapper<UserOther> {


}
