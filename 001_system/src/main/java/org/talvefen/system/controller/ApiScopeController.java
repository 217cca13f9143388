/*
 * Provides administrator-only CRUD endpoints under api-scope for ApiScope records. Each handler
 * delegates to IApiScopeService and wraps the result in R. The save, update, submit and remove
 * endpoints each clear the "blade:sys" cache before writing, so cached system data is rebuilt
 * after a scope change. The paged list is converted to VOs by ApiScopeWrapper before it is
 * returned.
 */
package org.talvefen.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.talvefen.core.boot.ctrl.BladeController;
import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.mp.support.Condition;
import org.talvefen.core.mp.support.Query;
import org.talvefen.core.secure.annotation.PreAuth;
import org.talvefen.core.tenant.annotation.NonDS;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.system.entity.ApiScope;
import org.talvefen.system.service.IApiScopeService;
import org.talvefen.system.vo.ApiScopeVO;
import org.talvefen.system.wrapper.ApiScopeWrapper;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 接口数据权限 控制器
 *
 */
@NonDS
@RestController
@RequestMapping("api-scope")
@Api(value = "接口权限", tags = "接口权限")
@PreAuth("hasRole('administrator')")
public class ApiScopeController extends BladeController {

	/**
	 * Set only by the constructor and used by every endpoint.
	 */
	private IApiScopeService apiScopeService;

	/**
	 * 详情
	 */
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入dataScope")
	public R<ApiScope> detail(ApiScope apiScope) {
		// Fields bound from the request become the criteria. getOne throws if more than one row
		// matches.
		ApiScope detail = apiScopeService.getOne(Condition.getQueryWrapper(apiScope));
		return R.data(detail);
	}

	/**
	 * 分页
	 */
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入dataScope")
	public R<IPage<ApiScopeVO>> list(ApiScope apiScope, Query query) {
		// Paging comes from Query, and filtering comes from the bound ApiScope fields.
		// ApiScopeWrapper then converts each record into an ApiScopeVO.
		IPage<ApiScope> pages = apiScopeService.page(Condition.getPage(query), Condition.getQueryWrapper(apiScope));
		return R.data(ApiScopeWrapper.build().pageVO(pages));
	}

	/**
	 * 新增
	 */
	@PostMapping("/save")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "新增", notes = "传入dataScope")
	public R save(@Valid @RequestBody ApiScope apiScope) {
		// The cache is cleared before the insert, so it is emptied even when the save fails.
		CacheUtil.clear("blade:sys", Boolean.FALSE);
		return R.status(apiScopeService.save(apiScope));
	}

	/**
	 * 修改
	 */
	@PostMapping("/update")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "修改", notes = "传入dataScope")
	public R update(@Valid @RequestBody ApiScope apiScope) {
		CacheUtil.clear("blade:sys", Boolean.FALSE);
		// updateById needs the id in the body to find the row.
		return R.status(apiScopeService.updateById(apiScope));
	}

	/**
	 * 新增或修改
	 */
	@PostMapping("/submit")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "新增或修改", notes = "传入dataScope")
	public R submit(@Valid @RequestBody ApiScope apiScope) {
		CacheUtil.clear("blade:sys", Boolean.FALSE);
		// Inserts when the id is absent and updates otherwise.
		return R.status(apiScopeService.saveOrUpdate(apiScope));
	}


	/**
	 * 删除
	 */
	@PostMapping("/remove")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "逻辑删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		CacheUtil.clear("blade:sys", Boolean.FALSE);
		// deleteLogic receives the whole id list in one call, so the response reports a single
		// status for the batch.
		return R.status(apiScopeService.deleteLogic(Func.toLongList(ids)));
	}

	/**
	 * Spring injects the service through this constructor.
	 */
	public ApiScopeController(final IApiScopeService apiScopeService) {
		this.apiScopeService = apiScopeService;
	}
}
