package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.Role;

/**
 * 角色 Mapper 接口
 */
public interface RoleMapper extends BaseMapper<Role> {

}
