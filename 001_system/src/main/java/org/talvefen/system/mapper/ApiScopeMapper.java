package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.ApiScope;

/**
 * 接口权限 Mapper 接口
 */
public interface ApiScopeMapper extends BaseMapper<ApiScope> {

}
