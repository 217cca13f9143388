package org.talvefen.system.service.impl;

import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.system.entity.AuthClient;
import org.talvefen.system.mapper.AuthClientMapper;
import org.talvefen.system.service.IAuthClientService;
import org.springframework.stereotype.Service;

/**
 * 客户端服务实现类
 *
 */
@Service
public class AuthClientServiceImpl extends BaseServiceImpl<AuthClientMapper, AuthClient> implements IAuthClientService {

}
