package org.talvefen.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import org.talvefen.system.entity.ApiMenu;
import org.talvefen.system.excel.ApiMenuExcel;
import org.talvefen.system.vo.ApiMenuVO;

/**
 * API 菜单管理Service接口
 */
public interface IApiMenuService extends IService<ApiMenu> {

    /**
     * 分页查询API菜单列表
     *
     * @param page    分页参数
     * @param apiMenu 查询参数
     * @return 分页结果
     */
    IPage<ApiMenuVO> selectApiMenuPage(IPage<ApiMenuVO> page, ApiMenuVO apiMenu);

    /**
     * 删除API菜单
     *
     * @param id API菜单ID
     * @return 是否删除成功
     */
    boolean deleteById(Long id);

    /**
     * 导入数据
     *
     * @param list Excel数据列表
     * @return 导入结果
     */
    Map<String, Object> importData(List<ApiMenuExcel> list);
}
