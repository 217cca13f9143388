package org.talvefen.system.service;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.ApiScope;

/**
 * 应用接口服务接口
 */
public interface IApiScopeService extends BaseService<ApiScope> {
}
