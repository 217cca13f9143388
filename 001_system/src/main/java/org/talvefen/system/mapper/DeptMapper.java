package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.Dept;

/**
 * 机构 Mapper 接口
 */
public interface DeptMapper extends BaseMapper<Dept> {

}
