package org.talvefen.system.user.service;

import com.baomidou.mybatisplus.extension.service.IService;

import org.talvefen.system.user.entity.UserDept;

/**
 * 服务类
 *
 */
public interface IUserDeptService extends IService<UserDept> {

}
