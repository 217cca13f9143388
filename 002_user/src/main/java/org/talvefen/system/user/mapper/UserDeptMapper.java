/*
 * MyBatis-Plus mapper giving the stock CRUD queries for UserDept rows.
 */
package org.talvefen.system.user.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.user.entity.UserDept;

public interface UserDeptMapper extends BaseMapper<UserDept> {


}
