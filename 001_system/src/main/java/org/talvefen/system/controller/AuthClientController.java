/*
 * Provides administrator-only CRUD endpoints under /client for AuthClient records, with the
 * controller kept out of the generated API docs by @ApiIgnore. Each handler passes its bound or
 * parsed input to IAuthClientService and wraps the result in R. None of these handlers clears any
 * cache. The paged list returns the entities directly, without a wrapper.
 */
package org.talvefen.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.talvefen.core.boot.ctrl.BladeController;
import org.talvefen.core.mp.support.Condition;
import org.talvefen.core.mp.support.Query;
import org.talvefen.core.secure.annotation.PreAuth;
import org.talvefen.core.tenant.annotation.NonDS;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.system.entity.AuthClient;
import org.talvefen.system.service.IAuthClientService;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 应用管理控制器
 *
 */
@NonDS
@RestController
@RequestMapping("/client")
@ApiIgnore()
@Api(value = "应用管理", tags = "接口")
@PreAuth("hasRole('administrator')")
public class AuthClientController extends BladeController {
	/**
	 * Set only by the constructor and used by every endpoint.
	 */
	private IAuthClientService clientService;

	/**
	 * 详情
	 */
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入client")
	public R<AuthClient> detail(AuthClient authClient) {
		// Non-null fields bound from the request act as criteria. getOne throws when more than one
		// client matches.
		AuthClient detail = clientService.getOne(Condition.getQueryWrapper(authClient));
		return R.data(detail);
	}

	/**
	 * 分页
	 */
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入client")
	public R<IPage<AuthClient>> list(AuthClient authClient, Query query) {
		// The page size and number come from Query, and the filters come from the bound AuthClient
		// fields.
		IPage<AuthClient> pages = clientService.page(Condition.getPage(query), Condition.getQueryWrapper(authClient));
		return R.data(pages);
	}

	/**
	 * 新增
	 */
	@PostMapping("/save")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "新增", notes = "传入client")
	public R save(@Valid @RequestBody AuthClient authClient) {
		// A plain insert. The @Valid constraints on AuthClient are checked before this call.
		return R.status(clientService.save(authClient));
	}

	/**
	 * 修改
	 */
	@PostMapping("/update")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "修改", notes = "传入client")
	public R update(@Valid @RequestBody AuthClient authClient) {
		// updateById needs the id in the body to find the client.
		return R.status(clientService.updateById(authClient));
	}

	/**
	 * 新增或修改
	 */
	@PostMapping("/submit")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "新增或修改", notes = "传入client")
	public R submit(@Valid @RequestBody AuthClient authClient) {
		// Inserts when the id is absent and updates the existing client otherwise.
		return R.status(clientService.saveOrUpdate(authClient));
	}


	/**
	 * 删除
	 */
	@PostMapping("/remove")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "逻辑删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// The ids are parsed into a Long list and logically deleted in one call, which yields a
		// single status for the batch.
		return R.status(clientService.deleteLogic(Func.toLongList(ids)));
	}

	/**
	 * Spring injects the client service through this constructor.
	 */
	public AuthClientController(final IAuthClientService clientService) {
		this.clientService = clientService;
	}
}
