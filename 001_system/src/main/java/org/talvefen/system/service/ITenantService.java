package org.talvefen.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Date;
import java.util.List;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.Tenant;

/**
 * 租户信息表服务接口
 */
public interface ITenantService extends BaseService<Tenant> {

    /**
     * 分页查询租户列表
     *
     * @param page   分页参数
     * @param tenant 查询条件
     * @return 分页结果
     */
    IPage<Tenant> selectTenantPage(IPage<Tenant> page, Tenant tenant);

    /**
     * 根据租户编号获取租户详情
     *
     * @param tenantId 租户编号
     * @return 租户详情
     */
    Tenant getByTenantId(String tenantId);

    /**
     * 新增或更新租户信息
     *
     * @param tenant 租户信息
     * @return 是否成功
     */
    boolean submitTenant(Tenant tenant);

    /**
     * 删除租户信息
     *
     * @param ids 租户ID列表
     * @return 是否成功
     */
    boolean removeTenant(List<Long> ids);

    /**
     * 根据租户配额、到期时间等改变租户状态和描述
     *
     * @param freezen 租户状态
     * @param date    到期时间
     * @param code    编码
     * @return 是否成功
     */
    boolean setting(Integer freezen, Date date, String code);
}
