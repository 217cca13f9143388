package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.AuthClient;

/**
 * 应用 Mapper 接口
 */
public interface AuthClientMapper extends BaseMapper<AuthClient> {

}
