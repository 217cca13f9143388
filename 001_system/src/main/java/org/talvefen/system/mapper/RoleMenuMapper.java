package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.RoleMenu;

/**
 * 角色菜单 Mapper 接口
 */
public interface RoleMenuMapper extends BaseMapper<RoleMenu> {

}
