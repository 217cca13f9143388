/*
 * MyBatis-Plus service for UserOauth records; every operation comes from ServiceImpl backed by
 * UserOauthMapper, with nothing added.
 */
package org.talvefen.system.user.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.talvefen.system.user.entity.UserOauth;
import org.talvefen.system.user.mapper.UserOauthMapper;
import org.talvefen.system.user.service.IUserOauthService;
import org.springframework.stereotype.Service;

@Service
public class UserOauthServiceImpl extends ServiceImpl<UserOauthMapper, UserOauth> implements IUserOauthService {

}
