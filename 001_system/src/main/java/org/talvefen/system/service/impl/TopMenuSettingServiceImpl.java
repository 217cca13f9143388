/*
 * Spring service for top-menu setting rows; it adds nothing to the generic CRUD methods inherited
 * from the MyBatis-Plus ServiceImpl over TopMenuSettingMapper.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.talvefen.system.entity.TopMenuSetting;
import org.talvefen.system.mapper.TopMenuSettingMapper;
import org.talvefen.system.service.ITopMenuSettingService;
import org.springframework.stereotype.Service;

@Service
public class TopMenuSettingServiceImpl extends ServiceImpl<TopMenuSettingMapper, TopMenuSetting> implements ITopMenuSettingService {

}
