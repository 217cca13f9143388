/*
 * Maintains API path records and the two kinds of links attached to them: menu links kept as
 * ApiMenu rows through apiMenuService, and role grants kept as RoleScope rows with scope category
 * 2 through roleScopeService. The single-bind methods replace every link of one API, while the
 * batch-bind methods only insert pairs not yet stored. All four bind methods clear the blade:sys
 * cache before inserting, and the role binds refuse administrator or admin roles to callers
 * without that level. Import upserts rows matched by path and leaves a status line in Redis, and
 * the service tree is built from what the caller's roles may see.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.core.util.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.log.exception.ServiceException;
import org.talvefen.core.mp.basic.BasicServiceImpl;
import org.talvefen.core.redis.cache.BladeRedis;
import org.talvefen.core.secure.BladeUser;
import org.talvefen.core.secure.utils.AuthUtil;
import org.talvefen.core.tool.node.ForestNodeMerger;
import org.talvefen.core.tool.utils.CollectionUtil;
import org.talvefen.core.tool.utils.DateUtil;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.system.cache.DictCache;
import org.talvefen.system.entity.ApiMenu;
import org.talvefen.system.entity.ApiPath;
import org.talvefen.system.entity.Dict;
import org.talvefen.system.entity.Role;
import org.talvefen.system.entity.RoleScope;
import org.talvefen.system.excel.ApiPathExcel;
import org.talvefen.system.mapper.ApiPathMapper;
import org.talvefen.system.service.IApiMenuService;
import org.talvefen.system.service.IApiPathService;
import org.talvefen.system.service.IRoleScopeService;
import org.talvefen.system.service.IRoleService;
import org.talvefen.system.util.RedisCacheUtils;
import org.talvefen.system.vo.ApiMenuVO;
import org.talvefen.system.vo.ApiPathVO;
import org.talvefen.system.vo.RoleScopeVO;
import org.talvefen.system.vo.ServiceTreeVO;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Api信息服务实现类
 *
 */

@Service
@AllArgsConstructor
public class ApiPathServiceImpl extends BasicServiceImpl<ApiPathMapper, ApiPath> implements IApiPathService {

	/**
	 * Filled by the constructor Lombok generates for all fields; apiMenuService reads and writes
	 * the ApiMenu link rows and roleScopeService the role grant rows.
	 */
	private IApiMenuService apiMenuService;
	private IRoleScopeService roleScopeService;

	private IRoleService roleService;

	private static final String MENU_TYPE_MENU = "01";
	private static final String MENU_TYPE_SERVICE = "02";

	@Override
	public IPage<ApiPath> selectApiPathPage(IPage<ApiPath> page, ApiPathVO apiPathVO) {
		// Each of the five filters, when not blank, is wrapped in % wildcards on the VO passed in,
		// e.g. an apiName of user becomes %user%; blank filters are left as given.
		if (StrUtil.isNotBlank(apiPathVO.getQueryKey())){
			apiPathVO.setQueryKey("%" + apiPathVO.getQueryKey() + "%");
		}
		if (StrUtil.isNotBlank(apiPathVO.getApiName())){
			apiPathVO.setApiName("%" + apiPathVO.getApiName() + "%");
		}
		if (StrUtil.isNotBlank(apiPathVO.getApiPath())){
			apiPathVO.setApiPath("%" + apiPathVO.getApiPath() + "%");
		}
		if (StrUtil.isNotBlank(apiPathVO.getServiceType())){
			apiPathVO.setServiceType("%" + apiPathVO.getServiceType() + "%");
		}
		if (StrUtil.isNotBlank(apiPathVO.getResourceCode())) {
			apiPathVO.setResourceCode("%" + apiPathVO.getResourceCode() + "%");
		}
		List<ApiPath> list = baseMapper.selectApiPathPage(page, apiPathVO);
		return page.setRecords(list);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean deleteById(Long id) {
		//删除已关联菜单及角色授权
		// Menu links and role grants for this API are removed before the row itself, all in one
		// transaction. Scope category 2 marks API grants in role_scope throughout this class.
		apiMenuService.remove(Wrappers.<ApiMenu>lambdaQuery().eq(ApiMenu::getApiPathId, id));
		roleScopeService.remove(Wrappers.<RoleScope>lambdaQuery().eq(RoleScope::getScopeId, id).eq(RoleScope::getScopeCategory, 2));
		//删除当前行
		return this.removeById(id);
	}

	/**
	 * Replace semantics for one API: after the cache is cleared, every link of this API with the
	 * given menu type is deleted, then one row per menu id is inserted. Example: API 7 linked to
	 * menus 1 and 2, called with menus 2 and 3, ends linked to 2 and 3 only.
	 */
	@Override
	public boolean bindApiMenuSingle(ApiMenuVO apiMenuVO) {
		//清理缓存
		CacheUtil.clear("blade:sys", Boolean.FALSE);
		Long apiPathId = apiMenuVO.getApiPathId();
		List<Long> menuIdList = apiMenuVO.getMenuIdList();
		// The delete is limited to the given menu type, so links of other types stay in place.
		apiMenuService.remove(Wrappers.<ApiMenu>lambdaUpdate().eq(ApiMenu::getApiPathId, apiPathId)
			.eq(ApiMenu::getMenuType, apiMenuVO.getMenuType()));

		List<ApiMenu> saveList = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(menuIdList)) {
			menuIdList.forEach(id -> {
				ApiMenu apiMenu = new ApiMenu();
				apiMenu.setApiPathId(apiPathId);
				apiMenu.setMenuId(id);
				apiMenu.setMenuType(apiMenuVO.getMenuType());
				saveList.add(apiMenu);
			});
		}
		// An empty or null menu id list leaves the API with no links of this type and still
		// returns true.
		if (saveList.size() > 0) {
			return apiMenuService.saveBatch(saveList);
		}
		return true;
	}

	/**
	 * Additive: no link is deleted, each listed menu gains each listed API it lacks, and the
	 * stored links of the given type are read first so no pair is stored twice.
	 */
	@Override
	public boolean batchBindApiMenu(ApiMenuVO apiMenuVO) {

		List<Long> apiPathIdList = apiMenuVO.getApiPathIdList();
		List<Long> menuIdList = apiMenuVO.getMenuIdList();
		//查询所给menu已绑定的Api
		List<ApiMenu> apiMenuList = apiMenuService.list(Wrappers.<ApiMenu>lambdaQuery().in(ApiMenu::getMenuId, menuIdList)
				.eq(ApiMenu::getMenuType, apiMenuVO.getMenuType()));
		// Groups the stored links as menu id to its API ids. Example: menus 10 and 11 with APIs 1
		// and 2, where menu 10 already has API 1, gives {10: [1]} and the loop inserts (10,2),
		// (11,1) and (11,2).
		Map<Long, List<Long>> menuIdMap = apiMenuList.stream().collect(Collectors.groupingBy(ApiMenu::getMenuId, Collectors.mapping(ApiMenu::getApiPathId, Collectors.toList())));

		//清理缓存
		CacheUtil.clear("blade:sys", Boolean.FALSE);

		List<ApiMenu> saveList = new ArrayList<>();
		for (Long menuId: menuIdList) {
			List<Long> hasBindApi = new ArrayList<>();
			// A menu with no stored link keeps the empty list, so every listed API is added to it.
			if(menuIdMap.containsKey(menuId)){
				hasBindApi = menuIdMap.get(menuId);
			}
			for (Long apiPathId: apiPathIdList) {
				if (!hasBindApi.contains(apiPathId)) {
					ApiMenu apiMenu = new ApiMenu();
					apiMenu.setApiPathId(apiPathId);
					apiMenu.setMenuId(menuId);
					apiMenu.setMenuType(apiMenuVO.getMenuType());
					saveList.add(apiMenu);
				}
			}
		}

		if (saveList.size() > 0) {
			return apiMenuService.saveBatch(saveList);
		}

		return true;
	}

	/**
	 * 为接口绑定角色(单个)
	 *
	 * @param roleScopeVO
	 * @return
	 */
	@Override
	public boolean bindApiRoleSingle(RoleScopeVO roleScopeVO) {
		//清理缓存
		CacheUtil.clear("blade:sys", Boolean.FALSE);
		// A null role list is treated as empty: the role checks are skipped and the removal below
		// strips every role grant from the API.
		List<Long> roleIdList = roleScopeVO.getRoleIdList() == null ? new ArrayList<>() : roleScopeVO.getRoleIdList();
		//判断是否有管理员, 非管理员不能为其他角色授超管角色
		if(CollectionUtil.isNotEmpty(roleIdList)){
			//administrator
			Role administratorRole = roleService.getOne(Wrappers.<Role>lambdaQuery().eq(Role::getRoleAlias, "administrator")
					.in(Role::getId, roleIdList));
			// getOne looks for the administrator alias among the requested role ids; only a caller
			// passing AuthUtil.isAdministrator may grant it, and the admin check below works the
			// same way with AuthUtil.isAdmin.
			if(!AuthUtil.isAdministrator() && Func.isNotEmpty(administratorRole)){
				throw new ServiceException("无权配置超管角色!");
			}

			//admin
			Role adminRole = roleService.getOne(Wrappers.<Role>lambdaQuery().eq(Role::getRoleAlias, "admin")
				.in(Role::getId, roleIdList));
			if(!AuthUtil.isAdmin() && Func.isNotEmpty(adminRole)){
				throw new ServiceException("无权配置管理员角色!");
			}
		}
		// Replace semantics: all category-2 grants for this API are removed, then one grant per
		// role id is inserted.
		roleScopeService.remove(Wrappers.<RoleScope>lambdaUpdate().eq(RoleScope::getScopeId, roleScopeVO.getApiPathId())
			.eq(RoleScope::getScopeCategory, 2));

		List<RoleScope> saveList = new ArrayList<>();
		roleIdList.forEach(roleId -> {
			RoleScope roleScope = new RoleScope();
			roleScope.setRoleId(roleId);
			roleScope.setScopeId(roleScopeVO.getApiPathId());
			roleScope.setScopeCategory(2);
			saveList.add(roleScope);
		});
		if (saveList.size() > 0) {
			return roleScopeService.saveBatch(saveList);
		}
		return true;
	}

	/**
	 * 批量绑定API到角色
	 *
	 * @param roleScopeVO
	 * @return
	 */
	@Override
	public boolean batchBindApiRole(RoleScopeVO roleScopeVO) {
		// Additive counterpart of bindApiRoleSingle: the same two role checks run before grants
		// are read or the cache is cleared, then each role gains each listed API it lacks.
		List<Long> apiPathIdList = roleScopeVO.getApiPathIdList();
		List<Long> roleIdList = roleScopeVO.getRoleIdList();

		//判断是否有管理员, 非管理员不能为其他角色授超管角色
		//administrator
		Role administratorRole = roleService.getOne(Wrappers.<Role>lambdaQuery().eq(Role::getRoleAlias, "administrator")
			.in(Role::getId, roleIdList));
		if(!AuthUtil.isAdministrator() && Func.isNotEmpty(administratorRole)){
			throw new ServiceException("无权配置超管角色!");
		}
		//admin
		Role adminRole = roleService.getOne(Wrappers.<Role>lambdaQuery().eq(Role::getRoleAlias, "admin")
			.in(Role::getId, roleIdList));
		if(!AuthUtil.isAdmin() && Func.isNotEmpty(adminRole)){
			throw new ServiceException("无权配置管理员角色!");
		}

		List<RoleScope> roleScopeList = roleScopeService.list(Wrappers.<RoleScope>lambdaQuery().eq(RoleScope::getScopeCategory, 2)
				.in(RoleScope::getRoleId, roleIdList));
		// Groups existing API grants as role id to scope ids. Example: roles 3 and 4 with APIs 8
		// and 9, where role 3 already holds 8, inserts (3,9), (4,8) and (4,9).
		Map<Long, List<Long>> roleIdMap = roleScopeList.stream().collect(Collectors.groupingBy(RoleScope::getRoleId, Collectors.mapping(RoleScope::getScopeId, Collectors.toList())));
		//清理缓存
		CacheUtil.clear("blade:sys", Boolean.FALSE);

		List<RoleScope> saveList = new ArrayList<>();
		for (Long roleId: roleIdList) {
			List<Long> hasBindRoleApi = new ArrayList<>();
			if(roleIdMap.containsKey(roleId)){
				hasBindRoleApi = roleIdMap.get(roleId);
			}
			for (Long apiPathId: apiPathIdList) {
				if (!hasBindRoleApi.contains(apiPathId)) {
					RoleScope roleScope = new RoleScope();
					roleScope.setRoleId(roleId);
					roleScope.setScopeId(apiPathId);
					roleScope.setScopeCategory(2);
					saveList.add(roleScope);
				}
			}
		}

		if (saveList.size() > 0) {
			return roleScopeService.saveBatch(saveList);
		}

		return true;
	}

	/**
	 * Empty when the API has no links of the given menu type.
	 */
	@Override
	public List<Long> getApiBindMenuIdList(Long apiPathId, String menuType) {
		List<ApiMenu> list = apiMenuService.list(Wrappers.<ApiMenu>lambdaQuery().eq(ApiMenu::getApiPathId, apiPathId)
				.eq(ApiMenu::getMenuType, menuType));
		List<Long> menuIdList = list.stream().map(ApiMenu::getMenuId).collect(Collectors.toList());
		return menuIdList;
	}

	/**
	 * Empty when no role holds a category-2 grant on the API.
	 */
	@Override
	public List<Long> getApiBindRoleIdList(Long apiPathId) {
		List<RoleScope> list = roleScopeService.list(Wrappers.<RoleScope>lambdaQuery().eq(RoleScope::getScopeId, apiPathId)
			.eq(RoleScope::getScopeCategory, 2));
		List<Long> roleIdList = list.stream().map(RoleScope::getRoleId).collect(Collectors.toList());
		return roleIdList;
	}

	/**
	 * Builds template rows that list the api_scope_type dictionary values and the request_method
	 * dictionary keys side by side, showing the entries the import accepts.
	 */
	@Override
	public List<ApiPathExcel> exportTemplate() {
		List<ApiPathExcel> list = new ArrayList<>();
		List<String> scopeTypeList = DictCache.getValueList("api_scope_type");
		List<String> requestMethodList = DictCache.getList("request_method").stream().map(Dict::getDictKey).collect(Collectors.toList());
		int size = scopeTypeList.size() > requestMethodList.size() ? scopeTypeList.size() : requestMethodList.size();
		// The loop runs to size inclusive, giving one row more than the longer list. Example: 3
		// scope types and 5 methods give 6 rows; rows 0 to 2 carry a scope type, rows 0 to 4 a
		// method, and row 5 carries the hint about adding new methods.
		for (int i = 0; i <= size; i++) {
			ApiPathExcel excel = new ApiPathExcel();
			if(i < scopeTypeList.size()){
				excel.setApiType(scopeTypeList.get(i));
			}
			if(i < requestMethodList.size()){
				excel.setRequestMethod(requestMethodList.get(i));
			}
			if(i == requestMethodList.size()){
				excel.setRequestMethod("如不满足, 在系统字典request_method中增加新的请求方式, 此处填字典KEY");
			}
			// Only the first row carries the format examples for resource code and service type.
			if(i == 0){
				excel.setResourceCode("格式: package:url, 如com:example:xx:controller:student:xx");
				excel.setServiceType("接口应用的业务模块, 如学生基础管理");
			}
			list.add(excel);
		}
		return list;
	}

	/**
	 * Upserts API paths from the sheet: the first row for each path is used, a path already stored
	 * gets its id set so saveOrUpdateBatch updates that row, and a new path is inserted enabled
	 * with creation audit fields.
	 */
	@Override
	public Map<String, Object> importExcel(List<ApiPathExcel> dataList) {

		List<ApiPath> saveList = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(dataList)) {

			Map<String, String> scopeTypeMap = DictCache.getValueKeyMap("api_scope_type");
			// The merge function keeps the first id when the table holds the same path twice, so
			// toMap does not throw on a duplicate key.
			Map<String, Long> apiPathMap = this.list().stream().collect(Collectors.toMap(ApiPath::getApiPath, ApiPath::getId, (first, second) -> first));
			List<String> existDataList = new ArrayList<>();
			for (ApiPathExcel excel : dataList) {
				// Later rows repeating a path already taken from this file are dropped and are
				// counted in existSize. Example: 5 rows, two of them sharing a path, give saveSize
				// 4 and existSize 1.
				if(!existDataList.contains(excel.getApiPath())){
					ApiPath apiPath = new ApiPath();
					if(apiPathMap.containsKey(excel.getApiPath())){
						apiPath.setId(apiPathMap.get(excel.getApiPath()));
						apiPath.setUpdateTime(DateUtil.now());
						apiPath.setUpdateUser(AuthUtil.getUserId());
					}else{
						apiPath.setApiPath(excel.getApiPath());
						apiPath.setIsEnable("1");
						apiPath.setCreateUser(AuthUtil.getUserId());
						apiPath.setCreateTime(DateUtil.now());
					}
					apiPath.setApiName(excel.getApiName());
					if (StrUtil.isNotBlank(excel.getApiType())){
						// The sheet holds the dictionary value; getValueKeyMap maps it back to its
						// key, and a value not in the dictionary yields null.
						apiPath.setApiType(scopeTypeMap.get(excel.getApiType()));
					}
					apiPath.setRequestMethod(excel.getRequestMethod());
					apiPath.setResourceCode(excel.getResourceCode());
					apiPath.setServiceType(excel.getServiceType());
					apiPath.setRemark(excel.getRemark());
					// These fields are set on updated rows too, so an updated row is marked not
					// deleted and given tenant 000000.
					apiPath.setIsDeleted(0);
					apiPath.setTenantId("000000");
					saveList.add(apiPath);
					existDataList.add(excel.getApiPath());
				}
			}
		}

		boolean isSuccess = this.saveOrUpdateBatch(saveList);

		int allSize = dataList.size();
		int saveSize = saveList.size();
		int existSize = allSize-saveSize;

		BladeRedis redisCache = RedisCacheUtils.getBladeRedis();
		String redisKeyScheduleValue = "导入状态:{}, 已处理条数:{}, 本次导入条数: {}, 重复或已存在条数: {}";
		// Written fully qualified because the StrUtil imported in this class is the knife4j one;
		// formatting uses the hutool one, as in ApiMenuServiceImpl.
		String value = cn.hutool.core.util.StrUtil.format(redisKeyScheduleValue, "1", allSize, saveSize, existSize);
		String redisKey = "import:system:apipath:" + AuthUtil.getUserId() + ":schedule:" + System.currentTimeMillis();
		redisCache.setEx(redisKey, value, 300L);

		Map<String, Object> resultMap = new HashMap<>();
		resultMap.put("redisKey", redisKey);
		resultMap.put("isSuccess", isSuccess);
		return resultMap;

	}

	/**
	 * A caller whose role names, split by Func.toStrArray, include administrator gets the full
	 * service tree; others get the mapper's result for their own role ids.
	 */
	@Override
	public List<ServiceTreeVO> getServiceTree() {
		BladeUser user = AuthUtil.getUser();
		boolean isAdministrator = CollectionUtil.contains(Func.toStrArray(user.getRoleName()), "administrator");

		List<ServiceTreeVO> list = isAdministrator ? baseMapper.getServiceTree() : baseMapper.getServiceTreeByRoleId(Func.toLongList(user.getRoleId()));
		// Nodes with an empty id or parentId are dropped before ForestNodeMerger.merge combines
		// the flat list, so top-level nodes need a non-empty parentId to be kept.
		list = list.stream().filter(obj -> Func.isNotEmpty(obj.getParentId()) && Func.isNotEmpty(obj.getId())).collect(Collectors.toList());
		list = ForestNodeMerger.merge(list);
		return list;
	}
}
