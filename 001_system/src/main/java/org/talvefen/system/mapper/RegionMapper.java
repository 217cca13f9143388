package org.talvefen.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.system.entity.Region;

/**
 * 行政区划 Mapper 接口
 */
public interface RegionMapper extends BaseMapper<Region> {

}
