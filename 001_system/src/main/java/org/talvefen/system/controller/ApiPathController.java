/*
 * Exposes REST endpoints under /apipath for managing API path records. These cover lookup and
 * paging, create-or-update, deletion, binding paths to menus and roles, tree queries for the
 * signed-in user, and Excel template export and import. Each handler checks its inputs and
 * delegates to IApiPathService, IMenuService or IApiMenuService, then wraps the outcome in R. The
 * write handlers submit and remove clear the "blade:sys" cache before changing data. The two tree
 * endpoints need a user from AuthUtil. Each upload gets its own importer instance.
 */
package org.talvefen.system.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Assert;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.talvefen.core.boot.ctrl.BladeController;
import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.excel.util.ExcelUtil;
import org.talvefen.core.log.annotation.ApiLog;
import org.talvefen.core.mp.support.Condition;
import org.talvefen.core.mp.support.Query;
import org.talvefen.core.secure.BladeUser;
import org.talvefen.core.secure.utils.AuthUtil;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.constant.BladeConstant;
import org.talvefen.core.tool.utils.DateUtil;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.system.entity.ApiPath;
import org.talvefen.system.excel.ApiMenuExcel;
import org.talvefen.system.excel.ApiMenuImport;
import org.talvefen.system.excel.ApiPathExcel;
import org.talvefen.system.excel.ApiPathImport;
import org.talvefen.system.service.IApiMenuService;
import org.talvefen.system.service.IApiPathService;
import org.talvefen.system.service.IMenuService;
import org.talvefen.system.vo.ApiMenuVO;
import org.talvefen.system.vo.ApiPathVO;
import org.talvefen.system.vo.MenuNodeVO;
import org.talvefen.system.vo.RoleScopeVO;
import org.talvefen.system.vo.ServiceTreeVO;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 控制器
 *
 */
@RestController
@RequestMapping("/apipath")
@Api(value = "接口管理表", tags = "接口管理表接口")
public class ApiPathController extends BladeController {

	/**
	 * Main service behind every endpoint except getApiMenuTree and importApiMenu; it is set once
	 * by the constructor.
	 */
	private final IApiPathService apiPathService;

	/**
	 * Used only by getApiMenuTree to build the menu tree granted to the current user.
	 */
	private IMenuService menuService;

	/**
	 * Used only by importApiMenu, where it is handed to the ApiMenuImport listener.
	 */
	private IApiMenuService apiMenuService;


	@ApiLog("详情 接口管理表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入apiPath")
	public R<ApiPath> detail(ApiPath apiPath) {
		// Condition.getQueryWrapper turns the bound fields of apiPath into query criteria.
		// MyBatis-Plus getOne throws when more than one row matches, so the fields sent must pick
		// out a single record.
		ApiPath detail = apiPathService.getOne(Condition.getQueryWrapper(apiPath));
		return R.data(detail);
	}


	/**
	 * 接口列表
	 *
	 * @param apiPath
	 * @param query
	 * @return
	 */
	@ApiLog("分页 接口管理表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入apiPath")
	public R<IPage<ApiPath>> page(ApiPathVO apiPath, Query query) {
		// Condition.getPage converts the Query paging parameters into a page object, and
		// selectApiPathPage applies the filters carried by the VO.
		IPage<ApiPath> pages = apiPathService.selectApiPathPage(Condition.getPage(query), apiPath);
		return R.data(pages);
	}


	@ApiLog("新增或修改 接口管理表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "新增或修改", notes = "传入apiPath")
	public R submit(@Valid @RequestBody ApiPath apiPath) {

		// The cache is cleared before the checks below, so a request that then fails validation
		// still empties it.
		CacheUtil.clear("blade:sys", Boolean.FALSE);
		// The MyBatis-Plus Assert throws an exception with this message instead of returning
		// R.fail. Only null is rejected, so an empty string passes.
		Assert.notNull(apiPath.getApiName(), "接口名称不可为空!");
		Assert.notNull(apiPath.getApiPath(), "接口地址不可为空!");
		Assert.notNull(apiPath.getResourceCode(), "资源编号不可为空!");

		//验证唯一性
		if(Func.isNull(apiPath.getId())){
			// Only new records, those without an id, get this exact-match lookup on apiPath.
			// Updates skip it.
			ApiPath entity = apiPathService.getOne(Wrappers.<ApiPath>lambdaQuery().eq(ApiPath::getApiPath, apiPath.getApiPath()));
			if(entity != null){
				return R.fail("接口已存在!");
			}
		}

		//新增默认可用
		if(Func.isNull(apiPath.getId())){
			// New records start enabled ("1"). An update keeps whatever isEnable value the client
			// sent.
			apiPath.setIsEnable("1");
		}
		// saveOrUpdate inserts when id is null and updates otherwise. R.status maps the boolean to
		// a success or failure response.
		return R.status(apiPathService.saveOrUpdate(apiPath));
	}


	@ApiLog("删除 接口管理表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {

		// The cache is cleared once, before any row is touched.
		CacheUtil.clear("blade:sys", Boolean.FALSE);

		int cntSuccess = 0;
		int cntFail = 0;
		// Each id is deleted on its own, so a false result for one id is counted and the loop
		// carries on with the rest.
		List<Long> idList = Func.toLongList(ids);
		for (Long id : idList) {
			boolean res = apiPathService.deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}

		String message = "接口管理表数据已被使用，不可删除";
		// Example: for ids "1,2,3" where deleteById returns false only for 2, the text reports 2
		// deleted and 1 failed. The response is built with R.success whatever the counts are.
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, message));

	}

	/**
	 * 获取接口的菜单权限树
	 *
	 * @return
	 */
	@ApiLog("获取接口的菜单权限树")
	@GetMapping("/getApiMenuTree")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "", notes = "")
	public R getApiMenuTree() {

		// Without a signed-in user, no grant tree can be built.
		BladeUser user = AuthUtil.getUser();
		if (user == null) {
			return R.fail("未获取到用户!");
		}

		// grantMenuTree returns the nodes the user may see. The filter that follows keeps only
		// nodes whose parentId is set and equals BladeConstant.TOP_PARENT_ID, so the response
		// holds top-level nodes only.
		List<MenuNodeVO> menuVOList = menuService.grantMenuTree(user);

		//过滤出parentId等于0的数据即为一级菜单/应用
		 menuVOList = menuVOList.stream().filter(obj -> Func.isNotEmpty(obj.getParentId()) && obj.getParentId().equals(BladeConstant.TOP_PARENT_ID)).collect(Collectors.toList());

		return R.data(menuVOList);
	}


	/**
	 * 获取接口的服务功能树, 按应用系统分组
	 *
	 * @return
	 */
	@ApiLog("获取接口的服务功能树")
	@GetMapping("/getApiServiceTree")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "", notes = "")
	public R getApiServiceTree() {

		BladeUser user = AuthUtil.getUser();
		if (user == null) {
			return R.fail("未获取到用户!");
		}

		// Collectors.groupingBy throws NullPointerException on a null key, so entries without
		// applySystem must be filtered out first. Example: systems "A", "A", "B" and "" group into
		// {A: 2 items, B: 1 item}, and the "" entry is dropped.
		List<ServiceTreeVO> list = apiPathService.getServiceTree();
		Map<String, List<ServiceTreeVO>> resultMap = list.stream().filter(obj -> StrUtil.isNotEmpty(obj.getApplySystem())).collect(Collectors.groupingBy(ServiceTreeVO::getApplySystem));

		return R.data(resultMap);
	}




	@ApiLog("接口-菜单权限设置(单个接口设置, 一对多)")
	@PostMapping("/bindApiMenuSingle")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "", notes = "")
	public R bindApiMenuSingle(@Valid @RequestBody ApiMenuVO apiMenuVO) {
		// Only apiPathId is required. The menu ids in the VO go to the service unchecked.
		if(Func.hasEmpty(apiMenuVO.getApiPathId())){
			return R.fail("接口ID不可为空!");
		}

		// The service performs the binding for this single path, and its boolean becomes the
		// response status.
		return R.status(apiPathService.bindApiMenuSingle(apiMenuVO));
	}



	@ApiLog("接口-菜单批量设置(多个接口绑定同一个菜单, 多对多)")
	@PostMapping("/batchBindApiMenu")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "", notes = "")
	public R batchBindApiMenu(@Valid @RequestBody ApiMenuVO apiMenuVO) {
		// Both the path id list and the menu id list must be non-empty. If either is empty, the
		// request is rejected before the service is called.
		if(Func.hasEmpty(apiMenuVO.getApiPathIdList(), apiMenuVO.getMenuIdList())){
			return R.fail("接口ID集合, 菜单ID集合不可为空!");
		}

		// The service binds the listed paths to the listed menus.
		return R.status(apiPathService.batchBindApiMenu(apiMenuVO));
	}


	@ApiLog("接口-角色权限设置(单个接口设置, 1对多)")
	@PostMapping("/bindApiRoleSingle")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "", notes = "")
	public R bindApiRoleSingle(@Valid @RequestBody RoleScopeVO roleScopeVO) {
		// Only apiPathId is required. The role ids go to the service as sent.
		if(Func.hasEmpty(roleScopeVO.getApiPathId())){
			return R.fail("接口ID不可为空");
		}

		// The service performs the role binding for this single path.
		return R.status(apiPathService.bindApiRoleSingle(roleScopeVO));
	}



	@ApiLog("接口-角色权限设置(多个角色绑定同一个接口, 多对多)")
	@PostMapping("/batchBindApiRole")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "", notes = "")
	public R batchBindApiRole(@Valid @RequestBody RoleScopeVO roleScopeVO) {
		// Both the path id list and the role id list must be non-empty.
		if(Func.hasEmpty(roleScopeVO.getApiPathIdList(), roleScopeVO.getRoleIdList())){
			return R.fail("接口ID集合, 角色ID集合不可为空!");
		}

		// The service binds the listed paths to the listed roles.
		return R.status(apiPathService.batchBindApiRole(roleScopeVO));
	}



	@ApiLog("获取接口绑定的菜单/服务")
	@GetMapping("/getApiBindMenuList")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "", notes = "")
	public R getApiBindMenuList(Long apiPathId, String menuType) {
		// Both parameters are optional request parameters and are passed through as given,
		// including null. menuType narrows which bound menu ids come back.
		List<Long> list = apiPathService.getApiBindMenuIdList(apiPathId, menuType);
		return R.data(list);
	}


	@ApiLog("获取接口绑定的角色")
	@GetMapping("/getApiBindRoleList")
	@ApiOperationSupport(order = 11)
	@ApiOperation(value = "", notes = "")
	public R getApiBindRoleList(Long apiPathId) {

		// Returns only the ids of the bound roles, not the role records.
		List<Long> list = apiPathService.getApiBindRoleIdList(apiPathId);
		return R.data(list);
	}



	@ApiLog("接口导入模板下载")
	@PostMapping("/exportTemplate")
	@ApiOperationSupport(order = 11)
	@ApiOperation(value = "", notes = "")
	public void exportTemplate(HttpServletResponse response) {

		// The DateUtil.time() suffix gives each download its own file name. ExcelUtil writes the
		// sheet straight to the response, which is why the method returns void.
		List<ApiPathExcel> list = apiPathService.exportTemplate();
		ExcelUtil.export(response, "接口管理数据导入" + DateUtil.time(), "接口管理导入模板", list, ApiPathExcel.class);
	}


	@ApiLog("接口导入")
	@PostMapping("/importExcel")
	@ApiOperationSupport(order = 12)
	@ApiOperation(value = "", notes = "")
	public R importExcel(@RequestParam("file") MultipartFile file) {
		// A new listener is made per upload because it carries that import's scheduleKey.
		ApiPathImport apiPathImport = new ApiPathImport(apiPathService);
		ExcelUtil.save(file, apiPathImport, ApiPathExcel.class);
		// scheduleKey is read after ExcelUtil.save returns. The client gets this key rather than
		// the imported rows.
		return R.data(apiPathImport.scheduleKey);
	}


	@ApiLog("导入-错误信息导出")
	@PostMapping("/exportError")
	@ApiOperationSupport(order = 13)
	@ApiOperation(value = "", notes = "")
	public void exportError(HttpServletRequest request, HttpServletResponse response){
		List<ApiPathExcel> list = apiPathService.exportTemplate();

		ExcelUtil.export(response, "接口管理导入-错误信息导出" + DateUtil.time(), "接口管理导入-错误信息", list, ApiPathExcel.class);
	}


	@PostMapping("/importApiMenu")
	public R importApiMenu(@RequestParam("file") MultipartFile file) {
		// Rows are read with the ApiMenuExcel layout and passed to a fresh ApiMenuImport that is
		// backed by apiMenuService.
		ApiMenuImport apiMenuImport = new ApiMenuImport(apiMenuService);
		ExcelUtil.save(file, apiMenuImport, ApiMenuExcel.class);
		System.out.println("scheduleKey = " + apiMenuImport.scheduleKey);
		return R.status(true);
	}


	/**
	 * Spring injects all three services through this constructor.
	 */
	public ApiPathController(final IApiPathService apiPathService, final IMenuService menuService,
							 final IApiMenuService apiMenuService) {
		this.apiPathService = apiPathService;
		this.menuService = menuService;
		this.apiMenuService = apiMenuService;
	}
}
