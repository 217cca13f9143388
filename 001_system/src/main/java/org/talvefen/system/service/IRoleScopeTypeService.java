package org.talvefen.system.service;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import org.talvefen.core.tool.api.R;
import org.talvefen.system.entity.RoleScopeType;
import org.talvefen.system.vo.RoleScopeTypeVO;

/**
 * 角色数据范围表服务接口
 */
public interface IRoleScopeTypeService extends IService<RoleScopeType> {

    /**
     * 获取角色数据范围列表
     *
     * @param roleScopeType 查询条件
     * @return 角色数据范围列表
     */
    R<List<RoleScopeType>> getRoleScopeTypeList(RoleScopeType roleScopeType);


    /**
     * 保存角色数据范围VO对象
     *
     * @param roleScopeType 角色数据范围VO对象
     * @return 操作结果
     */
    R submitVO(RoleScopeTypeVO roleScopeType);

    /**
     * 绑定角色与范围类型
     *
     * @param roleId         角色ID
     * @param scopeTypeList  范围类型列表
     * @param isBind         是否按范围类型列表重新绑定
     * @return 绑定结果
     */
    boolean bindRoleAndDataScope(Long roleId, List<RoleScopeType> scopeTypeList, boolean isBind);

    /**
     * 删除角色数据范围
     *
     * @param id 角色数据范围ID
     * @return 删除结果
     */
    boolean deleteById(Long id);
}
