package org.talvefen.system.service.impl;

import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.system.entity.ApiScope;
import org.talvefen.system.mapper.ApiScopeMapper;
import org.talvefen.system.service.IApiScopeService;
import org.springframework.stereotype.Service;

/**
 * 应用接口授权服务实现类
 *
 */
@Service
public class ApiScopeServiceImpl extends BaseServiceImpl<ApiScopeMapper, ApiScope> implements IApiScopeService {

}
