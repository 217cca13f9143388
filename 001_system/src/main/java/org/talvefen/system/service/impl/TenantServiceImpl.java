/*
 * Pages, reads, saves and updates tenants through MyBatis-Plus on the Tenant table, matching most
 * lookups on the tenantId code.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.Date;
import java.util.List;

import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.system.entity.Tenant;
import org.talvefen.system.mapper.TenantMapper;
import org.talvefen.system.service.ITenantService;
import org.springframework.stereotype.Service;

/**
 * 租户服务实现类
 */
@Service
public class TenantServiceImpl extends BaseServiceImpl<TenantMapper, Tenant> implements ITenantService {

	@Override
	public IPage<Tenant> selectTenantPage(IPage<Tenant> page, Tenant tenant) {
		// Blank filters are left out, and results are ordered by tenantId.
		return page(page, Wrappers.<Tenant>lambdaQuery()
			.eq(StringUtil.isNotBlank(tenant.getTenantId()), Tenant::getTenantId, tenant.getTenantId())
			.like(StringUtil.isNotBlank(tenant.getTenantName()), Tenant::getTenantName, tenant.getTenantName())
			.orderByAsc(Tenant::getTenantId));
	}

	@Override
	public Tenant getByTenantId(String tenantId) {
		// getOne throws when more than one row has this tenantId and returns null when none has.
		return getOne(Wrappers.<Tenant>lambdaQuery().eq(Tenant::getTenantId, tenantId));
	}

	@Override
	public boolean submitTenant(Tenant tenant) {
		return saveOrUpdate(tenant);
	}

	@Override
	public boolean removeTenant(List<Long> ids) {
		return deleteLogic(ids);
	}

	@Override
	public boolean setting(Integer freezen, Date date, String code) {
		// Writes freezen into status and date into expireTime for the tenant whose tenantId equals
		// code. Null arguments set those columns to null. The result is false when no row matched.
		return update(Wrappers.<Tenant>lambdaUpdate().set(Tenant::getStatus, freezen).set(Tenant::getExpireTime, date)
			.eq(Tenant::getTenantId, code));
	}

}
