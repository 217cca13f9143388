package org.talvefen.system.user.service;

import com.baomidou.mybatisplus.extension.service.IService;

import org.talvefen.system.user.entity.UserOauth;

/**
 * 服务类
 *
 */
public interface IUserOauthService extends IService<UserOauth> {

}
