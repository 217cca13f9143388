/*
 * Serves the system module's data to other services over HTTP: menus, departments, posts, roles,
 * tenants, parameters, data scopes and regions. Most methods pass their arguments to one injected
 * service and wrap the result with R.data, or with R.status when the service reports a boolean
 * success. A few methods build their MyBatis-Plus queries here: role lookup by alias with a tenant
 * fallback, the menu list, role paging into a JSONObject, role lists and role-to-menu ids. The
 * only state is the final service references, set once through the Lombok-generated constructor
 * and shared by all requests.
 */
package org.talvefen.system.feign;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.netflix.hystrix.contrib.javanica.annotation.HystrixCommand;
import com.netflix.hystrix.contrib.javanica.annotation.HystrixProperty;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.talvefen.core.mp.support.Condition;
import org.talvefen.core.mp.support.Query;
import org.talvefen.core.secure.utils.SecureUtil;
import org.talvefen.core.tenant.annotation.NonDS;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.system.entity.DataScope;
import org.talvefen.system.entity.Dept;
import org.talvefen.system.entity.Menu;
import org.talvefen.system.entity.Param;
import org.talvefen.system.entity.Post;
import org.talvefen.system.entity.Region;
import org.talvefen.system.entity.Role;
import org.talvefen.system.entity.RoleMenu;
import org.talvefen.system.entity.Tenant;
import org.talvefen.system.service.IDataScopeService;
import org.talvefen.system.service.IDeptService;
import org.talvefen.system.service.IMenuService;
import org.talvefen.system.service.IParamService;
import org.talvefen.system.service.IPostService;
import org.talvefen.system.service.IRegionService;
import org.talvefen.system.service.IRoleMenuService;
import org.talvefen.system.service.IRoleService;
import org.talvefen.system.service.ITenantService;
import org.talvefen.system.vo.GrantVO;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 系统内部服务Feign实现类
 */
@NonDS
@ApiIgnore
@RestController
@AllArgsConstructor
public class SysClient implements ISysClient {

	private final IDeptService deptService;
	private final IPostService postService;
	private final IRoleService roleService;
	private final IMenuService menuService;
	private final ITenantService tenantService;
	private final IParamService paramService;
	private final IRoleMenuService roleMenuService;
	private final IDataScopeService dataScopeService;
	private final IRegionService regionService;


	/**
	 * 获取菜单信息
	 */
	@GetMapping("/client/menu")
	@Override
	public R<Menu> getMenu(Long id) {
		// MyBatis-Plus getById returns null for an unknown id, and that null is handed to R.data
		// unchanged.
		return R.data(menuService.getById(id));
	}

	/**
	 * 获取菜单中对应pId下的id集合
	 */
	@GetMapping("/client/list-all-menu-id")
	@Override
	public R<List<Long>> listAllMenuId(@RequestParam("parentId") Long parentId) {
		return R.data(menuService.listAllMenuId(parentId));
	}

	/**
	 * 获取部门信息
	 */
	@GetMapping("/client/dept")
	@Override
	public R<Dept> getDept(Long id) {
		return R.data(deptService.getById(id));
	}

	/**
	 * 获取部门ids
	 */
	@Override
	public R<String> getDeptIds(String tenantId, String deptNames) {
		return R.data(deptService.getDeptIds(tenantId, deptNames));
	}

	/**
	 * 模糊查询部门ids
	 */
	@Override
	public R<String> getDeptIdsByFuzzy(String tenantId, String deptNames) {
		return R.data(deptService.getDeptIdsByFuzzy(tenantId, deptNames));
	}

	/**
	 * 获取部门名称
	 */
	@GetMapping("/client/dept-name")
	@Override
	public R<String> getDeptName(Long id) {
		// Reads the name straight off the entity that getById returns, with no null check between
		// the lookup and the getter.
		return R.data(deptService.getById(id).getDeptName());
	}

	/**
	 * 获取部门名称集合
	 */
	@GetMapping("/client/dept-names")
	@Override
	public R<List<String>> getDeptNames(String deptIds) {
		return R.data(deptService.getDeptNames(deptIds));
	}

	/**
	 * 根据机构类别获取机构列表
	 */
	@GetMapping("/client/dept-list")
	@Override
	public R<List<Dept>> getDeptList(String jglb) {
		return R.data(deptService.getDeptList(jglb));
	}

	/**
	 * 根据机构类别和租户获取机构列表
	 */
	@GetMapping("/client/dept-list-by-tenantId")
	@Override
	public R<List<Dept>> getDeptListByTenantId(String jglb,String tenantId) {
		return R.data(deptService.getDeptListByTenantId(jglb,tenantId));
	}

	/**
	 * 根据部门ids获取部门信息列表
	 */
	@GetMapping("/client/dept-info-list")
	@Override
	public R<List<Dept>> getDeptInfoList(String deptIds) {
		return R.data(deptService.getDeptInfoList(deptIds));
	}

	/**
	 * 根据机构Id获取子机构列表
	 */
	@GetMapping("/client/dept-child")
	@Override
	public R<List<Dept>> getDeptChild(Long deptId) {
		return R.data(deptService.getDeptChild(deptId));
	}

	/**
	 * 获取岗位信息
	 */
	@Override
	public R<Post> getPost(Long id) {
		return R.data(postService.getById(id));
	}

	/**
	 * 获取岗位ids
	 */
	@Override
	public R<String> getPostIds(String tenantId, String postNames) {
		return R.data(postService.getPostIds(tenantId, postNames));
	}

	/**
	 * 模糊查询岗位ids
	 */
	@Override
	public R<String> getPostIdsByFuzzy(String tenantId, String postNames) {
		return R.data(postService.getPostIdsByFuzzy(tenantId, postNames));
	}

	/**
	 * 获取岗位名称
	 */
	@Override
	public R<String> getPostName(Long id) {
		return R.data(postService.getById(id).getPostName());
	}

	/**
	 * 获取岗位名称集合
	 */
	@Override
	public R<List<String>> getPostNames(String postIds) {
		return R.data(postService.getPostNames(postIds));
	}

	/**
	 * 获取角色信息
	 */
	@GetMapping("/client/role")
	@Override
	public R<Role> getRole(Long id) {
		return R.data(roleService.getById(id));
	}

	/**
	 * 获取角色ids
	 */
	@Override
	public R<String> getRoleIds(String tenantId, String roleNames) {
		return R.data(roleService.getRoleIds(tenantId, roleNames));
	}

	/**
	 * 获取角色ID
	 */
	@GetMapping("/client/role-id-by-alias")
	@Override
	public R<String> getRoleIdByAlias(String roleAlias) {
		// An empty string is the reply both for a blank alias and for an alias with no matching
		// role, so callers cannot tell the two cases apart.
		String roleId = "";
		if(StringUtil.isBlank(roleAlias)) {
			return R.data(roleId);
		}
		// The tenant comes from the current request's security context rather than from a
		// parameter; a blank tenant is replaced by the fixed id on the next lines before querying.
		String tenantId = SecureUtil.getTenantId();
		if (StringUtil.isBlank(tenantId)){
			tenantId="000000";
		}
		// Matches alias and tenant together, so alias "admin" in tenant A never returns tenant B's
		// "admin"; with MyBatis-Plus's default getOne, more than one matching row raises an error
		// instead of picking one.
		Role role = roleService.getOne(Wrappers.<Role>lambdaQuery().eq(Role::getRoleAlias, roleAlias).eq(Role::getTenantId, tenantId));
		if(role != null ) {
			// The Long id is turned into text to fit the R<String> reply.
			roleId = role.getId().toString();
		}
		return R.data(roleId);
	}

	/**
	 * 获取角色名称
	 */
	@GetMapping("/client/role-name")
	@Override
	public R<String> getRoleName(Long id) {
		return R.data(roleService.getById(id).getRoleName());
	}

	/**
	 * 获取角色别名
	 */
	@GetMapping("/client/role-alias")
	@Override
	public R<String> getRoleAlias(Long id) {
		return R.data(roleService.getById(id).getRoleAlias());
	}

	/**
	 * 获取角色名称集合
	 */
	@GetMapping("/client/role-names")
	@Override
	public R<List<String>> getRoleNames(String roleIds) {
		return R.data(roleService.getRoleNames(roleIds));
	}

	/**
	 * 获取角色集合
	 */
	@GetMapping("/client/role-by-ids")
	@Override
	public R<List<Role>> getRoleByIds(String roleIds) {
		// The comma-separated roleIds text becomes a list of Long values for the SQL IN condition,
		// so "1,2" selects roles 1 and 2.
		return R.data(roleService.list(Wrappers.<Role>lambdaQuery().in(Role::getId,Func.toLongList(roleIds))));
	}

	/**
	 * 获取角色别名集合
	 */
	@GetMapping("/client/role-aliases")
	@Override
	public R<List<String>> getRoleAliases(String roleIds) {
		return R.data(roleService.getRoleAliases(roleIds));
	}

	/**
	 * 删除传递的角色id中其他机构的角色id
	 */
	@PostMapping("/client/retain-role-by-ids")
	@Override
	public R<Boolean> retainRoleByIds(String roleIds) {
		return R.data(roleService.retainRole(roleIds));
	}

	/**
	 * 获取租户信息
	 */
	@GetMapping("/client/tenant")
	@Override
	public R<Tenant> getTenant(Long id) {
		// Looks up by the table's primary key; the overload below looks up by the tenantId code
		// instead.
		return R.data(tenantService.getById(id));
	}

	/**
	 * 获取租户信息
	 */
	@GetMapping("/client/tenant-id")
	@Override
	public R<Tenant> getTenant(String tenantId) {
		return R.data(tenantService.getByTenantId(tenantId));
	}


	/**
	 * 获取参数信息
	 */
	@GetMapping("/client/param")
	@Override
	public R<Param> getParam(Long id) {
		return R.data(paramService.getById(id));
	}

	/**
	 * 创建或更新参数明细
	 */
	@PostMapping("/client/save-or-update-param")
	@Override
	public R<Boolean> saveOrUpdateParam(@RequestBody Param param) {
		// The body is read as JSON through @RequestBody, unlike most methods here, which take
		// plain parameters.
		return R.data(paramService.saveOrUpdateParam(param));
	}

	/**
	 * 批量创建或更新参数明细
	 */
	@PostMapping("/client/save-or-update-param-batch")
	@Override
	public R<Boolean> saveOrUpdateParamBatch(@RequestBody List<Param> params) {
		// Passes the whole list to the service's batch method in one call; the Boolean result is
		// returned as data.
		return R.data(paramService.saveOrUpdateParamByBatch(params));
	}

	/**
	 * 获取参数值
	 */
	@GetMapping("/client/param-value")
	@Override
	public R<String> getParamValue(String paramKey) {
		return R.data(paramService.getValue(paramKey));
	}

	/**
	 * 获取参数备注
	 */
	@Override
	public R<String> getParamRemark(String paramKey) {
		return R.data(paramService.getRemark(paramKey));
	}

	/**
	 * 获取部门机构列表
	 */
	@GetMapping("/client/dept-jglb-list")
	@Override
	public R<List<String>> getJglbAndDeptList() {
		return R.data(deptService.getJglbAndDeptList());
	}

	/**
	 * 批量保存部门
	 */
	@PostMapping("/client/dept-save-batch")
	@Override
	public R saveBatchDept(List<Dept> list) {
		// R.status turns the service's boolean result into a success or failure reply instead of a
		// data payload.
		return R.status(deptService.saveBatch(list));
	}

	/**
	 * 批量更新部门
	 */
	@PostMapping("/client/dept-upate-batch")
	@Override
	public R updateBatchDept(List<Dept> list) {
		// Updates each department by its id through MyBatis-Plus updateBatchById.
		return R.status(deptService.updateBatchById(list));
	}


	/**
	 * 按条件查询部门
	 */
	@PostMapping("/client/dept-find-by-condition")
	@Override
	public R<List<Dept>> findByCondition(Map<String,Object> dept) {
		return R.data(deptService.findByCondition(dept));
	}

	/**
	 * 获取菜单列表
	 */
	@GetMapping("/client/menu-list")
	@Override
	public R<List<Menu>> getMenuList(String category) {
		// Starts with no conditions, so a blank category returns every menu.
		LambdaQueryWrapper<Menu> wrapper = Wrappers.lambdaQuery();
		if (StringUtil.isNotBlank(category)) {
			wrapper.eq(Menu::getCategory, category);
		}
		// Sorting by the sort field ascending applies whether or not a category filter was added.
		wrapper.orderByAsc(Menu::getSort);
		return R.data(menuService.list(wrapper));
	}

	/**
	 * 获取租户下的角色分页列表
	 */
	@GetMapping("/client/role-page-list")
	@Override
	public R<JSONObject> getRolePageList(String tenantId,int current,int size) {

		// Stays empty if the page result is null, so the caller then gets an empty object rather
		// than an error.
		JSONObject res = new JSONObject();
		//查询条件
		QueryWrapper<Role> queryWrapper = new QueryWrapper<>();
		//分页插件
		Query query = new Query();
		// Size and current page number are copied into Query as given, and Condition.getPage
		// builds the MyBatis-Plus page from it; for example size 10 with current 2 asks for the
		// second block of ten roles.
		query.setSize(size);
		query.setCurrent(current);
		//查询
		IPage<Role> pages = roleService.page(Condition.getPage(query), queryWrapper.eq("tenant_id", tenantId));
		if(pages != null) {
			List<Role> roleList = pages.getRecords();
			// Puts the paging metadata and the page's records under the keys total, size, current,
			// pages and data.
			res.put("total", pages.getTotal());
			res.put("size", pages.getSize());
			res.put("current", pages.getCurrent());
			res.put("pages", pages.getPages());
			res.put("data", roleList);
		}
		return  R.data(res);
	}


	/**
	 * 获取租户下的角色列表
	 */
	@GetMapping("/client/role-list")
	@Override
	public R<List<Role>> getRoleList(String tenantId) {
		LambdaQueryWrapper<Role> wrapper = Wrappers.lambdaQuery();
		// A blank tenantId adds no tenant filter here, so the query is then not narrowed to one
		// tenant.
		if (StringUtil.isNotBlank(tenantId)) {
			wrapper.eq(Role::getTenantId, tenantId);
		}
		// Ordering by id gives a stable order across calls.
		wrapper.orderByAsc(Role::getId);
		List<Role> list = roleService.list(wrapper);
		return R.data(list);
	}

	/**
	 * 角色授权接口
	 */
	@PostMapping("/client/role-grant")
	@Override
	@HystrixCommand(commandProperties = @HystrixProperty(name = "execution.isolation.thread.timeoutInMilliseconds", value = "10000"))
	public R roleGrant(GrantVO grantVO) {
		// Runs under the 10000 ms Hystrix thread timeout set on this method, and passes four id
		// lists from GrantVO (roles, menus, data scopes, API scopes) to roleService.grant in one
		// call.
		return R.status(roleService.grant(grantVO.getRoleIds(), grantVO.getMenuIds(), grantVO.getDataScopeIds(), grantVO.getApiScopeIds()));
	}

	/**
	 * 菜单授权接口
	 */
	@PostMapping("/client/role-menu-grant")
	@Override
	public R roleMenuGrant(GrantVO grantVO) {
		// Unlike roleGrant, this grants menus only, and to the single roleId in GrantVO.
		return R.status(roleMenuService.grantMenu(grantVO.getRoleId(), grantVO.getMenuIds()));
	}

	/**
	 * 获取角色固定的菜单集合
	 */
	@GetMapping("/client/role-menu")
	@Override
	public R<List<Long>> getRoleMenuIds(Long roleId) {
		// Reads every RoleMenu row linked to the role; a role with no rows yields an empty list
		// rather than null.
		List<RoleMenu> roleMenuList = roleMenuService.list(Wrappers.<RoleMenu>lambdaQuery().eq(RoleMenu::getRoleId, roleId));
		// Keeps only each row's menuId, in the order the rows were returned.
		List<Long> menuIds = roleMenuList.stream().map(roleMenu -> roleMenu.getMenuId()).collect(Collectors.toList());
		return R.data(menuIds);
	}

	/**
	 * 根据角色和菜单获取数据权限
	 */
	@GetMapping("/client/data-scope-by-menuId")
	@Override
	public R<List<DataScope>> getDataScopeByMenuAndRole(Long menuId, String roleIds) {
		// The comma-separated roleIds are converted to Longs so that data scopes for one menu can
		// be fetched across several roles at once.
		List<DataScope> list = dataScopeService.getByRoleAndMenu(menuId,Func.toLongList(roleIds));
		return R.data(list);
	}

	/**
	 * 根据菜单获取敏感数据权限数量
	 */
	@GetMapping("/client/data-scope-sensitive-count-by-menuId")
	@Override
	public R<Integer> getDataScopeSensitiveCountByMenu(Long menuId) {
		// The service's count is returned unchanged.
		Integer count = dataScopeService.getSensitiveCountByMenu(menuId);
		return R.data(count);
	}

	/**
	 * 删除菜单列表中与角色权限不相关的菜单
	 */
	@PostMapping("/client/retain-menu-by-simple")
	@Override
	public R<Boolean> retainMenuBySimple(Boolean isSimple) {
		// The Boolean flag is passed to the menu service unchanged and its result is returned as
		// data.
		return R.data(menuService.retainMenuBySimple(isSimple));
	}

	/**
	 * 获取区域信息
	 */
	@GetMapping("/client/region")
	@Override
	public R<Region> getRegion(String code) {
		// The region code string is used as the key for getById.
		return R.data(regionService.getById(code));
	}

}
