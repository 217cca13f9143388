package org.talvefen.system.service;

import com.baomidou.mybatisplus.extension.service.IService;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.talvefen.system.entity.RoleScope;

/**
 * 角色范围关联表服务接口
 */
public interface IRoleScopeService extends IService<RoleScope> {

    /**
     * 批量保存角色范围关联
     *
     * @param roleId    角色ID
     * @param scopeType 范围类型
     * @return 是否成功
     */
    Boolean saveBatchByScopeType(Long roleId, String scopeType);

    /**
     * 根据角色ID集合删除角色范围关联
     *
     * @param roleIds 角色ID集合
     * @return 是否成功
     */
    Boolean removeByRoleIdColl(Collection<? extends Serializable> roleIds);

    /**
     * 根据角色ID和范围类型删除角色范围关联
     *
     * @param roleId     角色ID
     * @param scopeTypes 范围类型集合
     * @return 是否成功
     */
    boolean deleteByRoleIdAndScopeType(Long roleId, List<String> scopeTypes);
}
