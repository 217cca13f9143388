package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.talvefen.system.entity.Region;
import org.talvefen.system.mapper.RegionMapper;
import org.talvefen.system.service.IRegionService;
import org.springframework.stereotype.Service;

/**
 * 行政区划服务实现类
 */
@Service
public class RegionServiceImpl extends ServiceImpl<RegionMapper, Region> implements IRegionService {

}
