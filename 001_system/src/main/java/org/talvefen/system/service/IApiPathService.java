package org.talvefen.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.Map;

import org.talvefen.core.mp.basic.BasicService;
import org.talvefen.system.entity.ApiPath;
import org.talvefen.system.excel.ApiPathExcel;
import org.talvefen.system.vo.ApiMenuVO;
import org.talvefen.system.vo.ApiPathVO;
import org.talvefen.system.vo.RoleScopeVO;
import org.talvefen.system.vo.ServiceTreeVO;

/**
 * API 接口管理Service接口
 */
public interface IApiPathService extends BasicService<ApiPath> {

    /**
     * 分页查询API记录列表
     *
     * @param page    分页参数
     * @param apiPath 查询参数
     * @return 分页结果
     */
    IPage<ApiPath> selectApiPathPage(IPage<ApiPath> page, ApiPathVO apiPath);

    /**
     * 删除API记录
     *
     * @param id API记录ID
     * @return 是否删除成功
     */
    boolean deleteById(Long id);

    /**
     * 为API记录绑定菜单
     *
     * @param apiMenu 绑定参数
     * @return 是否绑定成功
     */
    boolean bindApiMenuSingle(ApiMenuVO apiMenu);

    /**
     * 批量为API记录绑定菜单
     *
     * @param apiMenu 绑定参数
     * @return 是否绑定成功
     */
    boolean batchBindApiMenu(ApiMenuVO apiMenu);

    /**
     * 为API记录绑定角色
     *
     * @param roleScope 绑定参数
     * @return 是否绑定成功
     */
    boolean bindApiRoleSingle(RoleScopeVO roleScope);

    /**
     * 批量为API记录绑定角色
     *
     * @param roleScope 绑定参数
     * @return 是否绑定成功
     */
    boolean batchBindApiRole(RoleScopeVO roleScope);

    /**
     * 获取API已绑定的菜单ID列表
     *
     * @param apiId    API记录ID
     * @param menuType 菜单类型
     * @return 菜单ID列表
     */
    List<Long> getApiBindMenuIdList(Long apiId, String menuType);

    /**
     * 获取API已绑定的角色ID列表
     *
     * @param apiId API记录ID
     * @return 角色ID列表
     */
    List<Long> getApiBindRoleIdList(Long apiId);

    /**
     * 导出Excel模板
     *
     * @return 模板数据
     */
    List<ApiPathExcel> exportTemplate();

    /**
     * 导入数据
     *
     * @param list Excel数据列表
     * @return 导入结果
     */
    Map<String, Object> importExcel(List<ApiPathExcel> list);

    /**
     * 获取服务树
     *
     * @return 树形结构数据
     */
    List<ServiceTreeVO> getServiceTree();
}
