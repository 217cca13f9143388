package org.talvefen.system.service;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.AuthClient;

/**
 * app应用服务接口
 */
public interface IAuthClientService extends BaseService<AuthClient> {
}
