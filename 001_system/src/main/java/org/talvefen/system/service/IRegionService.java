package org.talvefen.system.service;

import com.baomidou.mybatisplus.extension.service.IService;

import org.talvefen.system.entity.Region;

/**
 * 行政区划服务接口
 */
public interface IRegionService extends IService<Region> {

}
