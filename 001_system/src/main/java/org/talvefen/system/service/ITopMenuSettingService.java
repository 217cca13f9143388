package org.talvefen.system.service;

import com.baomidou.mybatisplus.extension.service.IService;

import org.talvefen.system.entity.TopMenuSetting;

/**
 * 顶部菜单栏设置服务接口
 */
public interface ITopMenuSettingService extends IService<TopMenuSetting> {
}
