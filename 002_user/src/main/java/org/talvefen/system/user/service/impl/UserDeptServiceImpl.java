/*
 * MyBatis-Plus service for UserDept records, inheriting all CRUD and batch operations from
 * ServiceImpl over UserDeptMapper.
 */
package org.talvefen.system.user.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.talvefen.system.user.entity.UserDept;
import org.talvefen.system.user.mapper.UserDeptMapper;
import org.talvefen.system.user.service.IUserDeptService;
import org.springframework.stereotype.Service;

@Service
public class UserDeptServiceImpl extends ServiceImpl<UserDeptMapper, UserDept> implements IUserDeptService {


}
