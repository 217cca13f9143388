package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.DictBiz;

/**
 * 业务字典 Mapper 接口
 */
public interface DictBizMapper extends BaseMapper<DictBiz> {

}
