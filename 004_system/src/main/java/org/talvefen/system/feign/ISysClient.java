package org.talvefen.system.feign;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.talvefen.core.tool.api.R;
import org.talvefen.system.entity.DataScope;
import org.talvefen.system.entity.Dept;
import org.talvefen.system.entity.Menu;
import org.talvefen.system.entity.Param;
import org.talvefen.system.entity.Post;
import org.talvefen.system.entity.Region;
import org.talvefen.system.entity.Role;
import org.talvefen.system.entity.Tenant;
import org.talvefen.system.vo.GrantVO;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 系统内部接口, 由系统服务的 SysClient 提供. 多个ID或名称均以逗号分隔.
 */
public interface ISysClient {

	/** 获取菜单 */
	@GetMapping("/client/menu")
	R<Menu> getMenu(@RequestParam("id") Long id);

	/** 获取父菜单之下(任意层级)的全部菜单ID */
	@GetMapping("/client/list-all-menu-id")
	R<List<Long>> listAllMenuId(@RequestParam("parentId") Long parentId);

	/** 获取部门 */
	@GetMapping("/client/dept")
	R<Dept> getDept(@RequestParam("id") Long id);

	/** 按名称获取租户的部门ID */
	@GetMapping("/client/dept-ids")
	R<String> getDeptIds(@RequestParam("tenantId") String tenantId, @RequestParam("deptNames") String deptNames);

	/** 按名称模糊获取租户的部门ID */
	@GetMapping("/client/dept-ids-fuzzy")
	R<String> getDeptIdsByFuzzy(@RequestParam("tenantId") String tenantId, @RequestParam("deptNames") String deptNames);

	/** 获取部门名称 */
	@GetMapping("/client/dept-name")
	R<String> getDeptName(@RequestParam("id") Long id);

	/** 获取部门名称集合 */
	@GetMapping("/client/dept-names")
	R<List<String>> getDeptNames(@RequestParam("deptIds") String deptIds);

	/** 按机构类别获取部门 */
	@GetMapping("/client/dept-list")
	R<List<Dept>> getDeptList(@RequestParam("jglb") String jglb);

	/** 按机构类别和租户获取部门 */
	@GetMapping("/client/dept-list-by-tenantId")
	R<List<Dept>> getDeptListByTenantId(@RequestParam("jglb") String jglb, @RequestParam("tenantId") String tenantId);

	/** 按ID获取部门 */
	@GetMapping("/client/dept-info-list")
	R<List<Dept>> getDeptInfoList(@RequestParam("deptIds") String deptIds);

	/** 获取下级部门 */
	@GetMapping("/client/dept-child")
	R<List<Dept>> getDeptChild(@RequestParam("deptId") Long deptId);

	/** 获取岗位 */
	@GetMapping("/client/post")
	R<Post> getPost(@RequestParam("id") Long id);

	/** 按名称获取租户的岗位ID */
	@GetMapping("/client/post-ids")
	R<String> getPostIds(@RequestParam("tenantId") String tenantId, @RequestParam("postNames") String postNames);

	/** 按名称模糊获取租户的岗位ID */
	@GetMapping("/client/post-ids-fuzzy")
	R<String> getPostIdsByFuzzy(@RequestParam("tenantId") String tenantId, @RequestParam("postNames") String postNames);

	/** 获取岗位名称 */
	@GetMapping("/client/post-name")
	R<String> getPostName(@RequestParam("id") Long id);

	/** 获取岗位名称集合 */
	@GetMapping("/client/post-names")
	R<List<String>> getPostNames(@RequestParam("postIds") String postIds);

	/** 获取角色 */
	@GetMapping("/client/role")
	R<Role> getRole(@RequestParam("id") Long id);

	/** 按名称获取租户的角色ID */
	@GetMapping("/client/role-ids")
	R<String> getRoleIds(@RequestParam("tenantId") String tenantId, @RequestParam("roleNames") String roleNames);

	/** 按别名获取当前租户(缺省 000000)的角色ID */
	@GetMapping("/client/role-id-by-alias")
	R<String> getRoleIdByAlias(@RequestParam(value = "roleAlias", required = false) String roleAlias);

	/** 获取角色名称 */
	@GetMapping("/client/role-name")
	R<String> getRoleName(@RequestParam("id") Long id);

	/** 获取角色别名 */
	@GetMapping("/client/role-alias")
	R<String> getRoleAlias(@RequestParam("id") Long id);

	/** 获取角色名称集合 */
	@GetMapping("/client/role-names")
	R<List<String>> getRoleNames(@RequestParam("roleIds") String roleIds);

	/** 按ID获取角色 */
	@GetMapping("/client/role-by-ids")
	R<List<Role>> getRoleByIds(@RequestParam("roleIds") String roleIds);

	/** 获取角色别名集合 */
	@GetMapping("/client/role-aliases")
	R<List<String>> getRoleAliases(@RequestParam("roleIds") String roleIds);

	/** 只保留所给ID的角色, 删除其余角色 */
	@PostMapping("/client/retain-role-by-ids")
	R<Boolean> retainRoleByIds(@RequestParam("roleIds") String roleIds);

	/** 按主键获取租户 */
	@GetMapping("/client/tenant")
	R<Tenant> getTenant(@RequestParam("id") Long id);

	/** 按租户ID获取租户 */
	@GetMapping("/client/tenant-id")
	R<Tenant> getTenant(@RequestParam("tenantId") String tenantId);

	/** 获取参数 */
	@GetMapping("/client/param")
	R<Param> getParam(@RequestParam("id") Long id);

	/** 创建或更新参数 */
	@PostMapping("/client/save-or-update-param")
	R<Boolean> saveOrUpdateParam(@RequestBody Param param);

	/** 批量创建或更新参数 */
	@PostMapping("/client/save-or-update-param-batch")
	R<Boolean> saveOrUpdateParamBatch(@RequestBody List<Param> params);

	/** 获取参数值 */
	@GetMapping("/client/param-value")
	R<String> getParamValue(@RequestParam("paramKey") String paramKey);

	/** 获取参数备注 */
	@GetMapping("/client/param-remark")
	R<String> getParamRemark(@RequestParam("paramKey") String paramKey);

	/** 获取部门列表, 每项为 机构类别:部门名称 */
	@GetMapping("/client/dept-jglb-list")
	R<List<String>> getJglbAndDeptList();

	/** 批量保存部门 */
	@PostMapping("/client/dept-save-batch")
	R saveBatchDept(@RequestBody List<Dept> list);

	/** 批量更新部门 */
	@PostMapping("/client/dept-upate-batch")
	R updateBatchDept(@RequestBody List<Dept> list);

	/** 按属性相等查询部门 */
	@PostMapping("/client/dept-find-by-condition")
	R<List<Dept>> findByCondition(@RequestBody Map<String, Object> dept);

	/** 获取菜单列表, 类别为空时返回全部 */
	@GetMapping("/client/menu-list")
	R<List<Menu>> getMenuList(@RequestParam(value = "category", required = false) String category);

	/** 获取租户下的角色分页列表 */
	@GetMapping("/client/role-page-list")
	R<JSONObject> getRolePageList(@RequestParam("tenantId") String tenantId, @RequestParam("current") int current, @RequestParam("size") int size);

	/** 获取租户下的角色列表, 租户为空时返回全部 */
	@GetMapping("/client/role-list")
	R<List<Role>> getRoleList(@RequestParam(value = "tenantId", required = false) String tenantId);

	/** 角色授权(菜单、数据权限、接口权限) */
	@PostMapping("/client/role-grant")
	R roleGrant(@RequestBody GrantVO grantVO);

	/** 角色菜单授权 */
	@PostMapping("/client/role-menu-grant")
	R roleMenuGrant(@RequestBody GrantVO grantVO);

	/** 获取角色的菜单ID */
	@GetMapping("/client/role-menu")
	R<List<Long>> getRoleMenuIds(@RequestParam("roleId") Long roleId);

	/** 获取菜单中授予这些角色的数据权限 */
	@GetMapping("/client/data-scope-by-menuId")
	R<List<DataScope>> getDataScopeByMenuAndRole(@RequestParam("menuId") Long menuId, @RequestParam("roleIds") String roleIds);

	/** 获取菜单的敏感数据权限数量 */
	@GetMapping("/client/data-scope-sensitive-count-by-menuId")
	R<Integer> getDataScopeSensitiveCountByMenu(@RequestParam("menuId") Long menuId);

	/** 删除未授予任何角色的菜单 */
	@PostMapping("/client/retain-menu-by-simple")
	R<Boolean> retainMenuBySimple(@RequestParam("isSimple") Boolean isSimple);

	/** 获取区划 */
	@GetMapping("/client/region")
	R<Region> getRegion(@RequestParam("code") String code);

}
