package org.talvefen.system.service;

import java.util.List;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.DataScope;
import org.talvefen.system.vo.TreeNodeVO;

/**
 * 数据权限信息表服务接口
 *
 */
public interface IDataScopeService extends BaseService<DataScope> {

    /**
     * 根据角色ID和菜单获取数据权限列表
     *
     * @param menuId  菜单ID
     * @param roleIds 角色ID列表
     * @return 数据权限列表
     */
    List<DataScope> getByRoleAndMenu(Long menuId, List<Long> roleIds);


    /**
     * 获取菜单下敏感字段数量
     */
    Integer getSensitiveCountByMenu(Long menuId);

    /**
     * 根据菜单ID查询字段树节点
     *
     * @param id 菜单ID
     * @return 树节点列表
     */
    List<TreeNodeVO> queryTreeNodeByMenuId(Long id);
}
