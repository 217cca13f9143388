package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.Dict;

/**
 * 系统字典 Mapper 接口
 */
public interface DictMapper extends BaseMapper<Dict> {

}
