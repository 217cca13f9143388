package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.Tenant;

/**
 * 租户 Mapper 接口
 */
public interface TenantMapper extends BaseMapper<Tenant> {

}
