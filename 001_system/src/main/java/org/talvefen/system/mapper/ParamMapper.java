package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.Param;

/**
 * 参数 Mapper 接口
 */
public interface ParamMapper extends BaseMapper<Param> {

}
