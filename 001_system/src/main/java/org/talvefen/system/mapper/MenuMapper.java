package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.Menu;

/**
 * 菜单 Mapper 接口
 */
public interface MenuMapper extends BaseMapper<Menu> {

}
