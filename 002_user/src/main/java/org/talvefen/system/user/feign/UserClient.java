/*
 * Exposes user-account operations over HTTP under /client paths and forwards most of them to
 * IUserService; one department-link query goes to IUserDeptService. Several handlers do work of
 * their own before saving: they merge comma-separated department and role id strings, drop
 * duplicates and write the result back as a joined string. The paged queries build a tenant-scoped
 * query wrapper, then copy the paging totals and the converted view objects into a JSON object.
 * Nothing is kept between calls except the two injected services.
 */
package org.talvefen.system.user.feign;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.talvefen.core.mp.support.Condition;
import org.talvefen.core.mp.support.Query;
import org.talvefen.core.secure.BladeUser;
import org.talvefen.core.secure.utils.AuthUtil;
import org.talvefen.core.secure.utils.SecureUtil;
import org.talvefen.core.tenant.annotation.NonDS;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.core.tool.utils.DateUtil;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.system.user.dto.UserDTO;
import org.talvefen.system.user.entity.User;
import org.talvefen.system.user.entity.UserDept;
import org.talvefen.system.user.entity.UserInfo;
import org.talvefen.system.user.entity.UserOauth;
import org.talvefen.system.user.enums.UserEnum;
import org.talvefen.system.user.service.IUserDeptService;
import org.talvefen.system.user.service.IUserService;
import org.talvefen.system.user.util.IPFilterUtil;
import org.talvefen.system.user.vo.UserVO;
import org.talvefen.system.user.wrapper.UserWrapper;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户服务Feign实现类
 *
 */
@NonDS
@RestController
@AllArgsConstructor
public class UserClient implements IUserClient {

	private final IUserService service;
	private final IUserDeptService userDeptService;

	@GetMapping("/client/user-info-by-id")
	@Override
	public R<User> userInfoById(Long userId) {
		return R.data(service.getById(userId));
	}

	@GetMapping("/client/user-info-by-account")
	@Override
	public R<User> userByAccount(String tenantId,String account) {
		return R.data(service.userByAccount(tenantId,account));
	}

	@GetMapping("/client/user-info")
	@Override
	public R<UserInfo> userInfo(String tenantId,String account) {
		return R.data(service.userInfo(tenantId,account));
	}

	@GetMapping("/client/user-info-by-type")
	@Override
	public R<UserInfo> userInfo(String tenantId,String account, String userType) {
		return R.data(service.userInfo(tenantId,account, UserEnum.of(userType)));
	}

	@GetMapping("/client/user-info-by-multiple-account")
	@Override
	public R<UserInfo> userInfoByMultipleAccount(String tenantId,String account) {
		return R.data(service.userInfoByMultipleAccount(tenantId,account));
	}

	@PostMapping("/client/user-auth-info")
	@Override
	public R<UserInfo> userAuthInfo(@RequestBody UserOauth userOauth) {
		return R.data(service.userInfo(userOauth));
	}

	@PostMapping("/client/create-user")
	@Override
	public R<User> createUser(User user) {
		// The lookup filters on account alone; when a row matches, it is returned and nothing is
		// submitted.
		User u = service.getOne(Wrappers.<User>lambdaQuery().eq(User::getAccount, user.getAccount()));
		if (u != null) {
			return R.data(u);
		}
		// For a new account the same User object is returned after submit, so any id the save
		// assigns to it appears in the response.
		service.submit(user);
		return R.data(user);
	}

	@PostMapping("/client/grant_role")
	@Override
	public R grant(@ApiParam(value = "userId集合", required = true) @RequestParam String userIds,
						 @ApiParam(value = "roleId集合", required = true) @RequestParam String roleIds) {
		return R.status(service.grant(userIds, roleIds));
	}

	@GetMapping("/client/add_role_by_user")
	public R addRoleIdByUserId(@RequestParam String roleId,@RequestParam Long userId){
		// A blank role id is rejected before the user is loaded.
		if (StringUtil.isBlank(roleId)) {
			return R.fail("角色id不能为空");
		}
		User user = service.getById(userId);
		if (user != null) {
			String oldRoleIds = user.getRoleId();
			// Roles are stored as a comma-separated string: "1,2" plus roleId "3" becomes "1,2,3",
			// while roleId "2" leaves it untouched and reports success without writing.
			if (!Func.toStrList(oldRoleIds).contains(roleId)) {
				// The ids are copied into a new ArrayList so that add works on a list this method
				// owns.
				List<String> roleIdList = new ArrayList<>(Func.toStrList(oldRoleIds));
				roleIdList.add(roleId);
				user.setRoleId(StringUtil.join(roleIdList, ","));
				return R.status(service.updateUser(user));
			} else {
				return R.status(true);
			}
		}
		return R.fail("该用户不存在");
	}

	@GetMapping("/client/remove_role_by_user")
	public R removeRoleIdByUserId(@RequestParam String roleId,@RequestParam Long userId){
		if (StringUtil.isBlank(roleId)) {
			return R.fail("角色id不能为空");
		}
		User user = service.getById(userId);
		if (user != null) {
			String oldRoleIds = user.getRoleId();
			// If the role is absent, this mirrors addRoleIdByUserId and reports success with no
			// write.
			if (Func.toStrList(oldRoleIds).contains(roleId)) {
				List<String> roleIdList = new ArrayList<>(Func.toStrList(oldRoleIds));
				// removeIf drops every copy of the id: "1,3,2,3" minus "3" gives "1,2".
				roleIdList.removeIf(next -> next.equals(roleId));
				user.setRoleId(StringUtil.join(roleIdList, ","));
				return R.status(service.updateUser(user));
			} else {
				return R.status(true);
			}
		}
		return R.fail("该用户不存在");
	}

	@PostMapping("/client/save-user")
	@Override
	public R<Long> saveUser(User user) {
		// An existing account is merged rather than overwritten: the stored and incoming
		// department ids are combined, and so are the role ids.
		User oldUser = service.getOne(Wrappers.<User>lambdaQuery().eq(User::getAccount, user.getAccount()));
		if (oldUser != null) {
			List<Long>  deptIdList = new ArrayList<>();
			// Stored ids come first, then incoming ones, then duplicates are removed: stored "1,2"
			// with incoming "2,3" becomes "1,2,3".
			if (StringUtil.isNotBlank(oldUser.getDeptId())) {
				deptIdList.addAll(Func.toLongList(oldUser.getDeptId()));
			}
			if (StringUtil.isNotBlank(user.getDeptId())) {
				deptIdList.addAll(Func.toLongList(user.getDeptId()));
			}
			deptIdList = deptIdList.stream().distinct().collect(Collectors.toList());
			List<Long>  roleIdList = new ArrayList<>(Func.toLongList(oldUser.getRoleId()));
			if (StringUtil.isNotBlank(user.getRoleId())) {
				roleIdList.addAll(Func.toLongList(user.getRoleId()));
			}
			roleIdList = roleIdList.stream().distinct().collect(Collectors.toList());
			// If both department strings were blank, the incoming deptId is left as it arrived.
			if (deptIdList.size() > 0) {
				user.setDeptId(StringUtil.join(deptIdList, ","));
			}
			user.setRoleId(StringUtil.join(roleIdList, ","));
			// The id and tenant are taken from the stored row, so updateUser targets that record
			// and the tenant stays the same.
			user.setId(oldUser.getId());
			user.setTenantId(oldUser.getTenantId());
			service.updateUser(user);
		} else {
			service.submit(user);
		}
		// In the update branch this is the stored user's id; in the submit branch it is whatever
		// id submit leaves on the object.
		return R.data(user.getId());
	}

	@PostMapping("/client/save-new-user")
	@Override
	public R<Long> saveNewUser(User user) {
		// No account lookup happens here, unlike saveUser; the id is read back from the argument
		// after saving.
		service.saveNewUser(user);
		return R.data(user.getId());
	}


	@PostMapping("/client/update-user-by-Id")
	@Override
	public R updateById(UserDTO userDTO) {
		// The update is keyed by id; a missing user produces a failure, not an insert.
		User oldUser = service.getById(userDTO.getId());
		if (oldUser != null) {
			// The department ids are rebuilt as the stored ids, minus originalDept, plus the DTO's
			// deptId: stored "1,2,3", originalDept "2" and deptId "4" give "1,3,4".
			List<Long>  deptIdList = new ArrayList<>();
			// originalDept is subtracted only when the stored deptId is non-blank; otherwise the
			// result is just the DTO's ids.
			if (StringUtil.isNotBlank(oldUser.getDeptId())) {
				deptIdList.addAll(Func.toLongList(oldUser.getDeptId()));
				List<Long>  originalDeptIdList = new ArrayList<>();
				if (StringUtil.isNotBlank(userDTO.getOriginalDept())) {
					originalDeptIdList = new ArrayList<>(Func.toLongList(userDTO.getOriginalDept()));
				}
				deptIdList.removeAll(originalDeptIdList);
			}
			if (StringUtil.isNotBlank(userDTO.getDeptId())) {
				deptIdList.addAll(Func.toLongList(userDTO.getDeptId()));
			}
			deptIdList = deptIdList.stream().distinct().collect(Collectors.toList());
			// If the result is empty, the DTO's own deptId value is kept.
			if (deptIdList.size() > 0) {
				userDTO.setDeptId(StringUtil.join(deptIdList, ","));
			}
			// All other fields come from the DTO, not from oldUser.
			User user = BeanUtil.copy(userDTO, User.class);
			return R.status(service.updateUser(user));
		} else {
			return R.fail("未找到用户信息");
		}
	}

	@PostMapping("/client/update-user-avatar-by-Id")
	@Override
	public R updateAvatarById(User user) {
		BladeUser currentUser = AuthUtil.getUser();
		// When the security context has no user, the update is attributed to a BladeUser built
		// here with user id 0, account "0" and tenant "000000".
		if (ObjectUtil.isNull(SecureUtil.getUser())) {
			currentUser = new BladeUser();
			currentUser.setUserId(0L);
			currentUser.setAccount("0");
			currentUser.setTenantId("000000");
		}
		// The row is matched by id, and only the avatar, update user and update time are set; all
		// other columns keep their values.
		boolean update = service.update(Wrappers.<User>lambdaUpdate()
			.eq(User::getId, user.getId())
			.set(User::getAvatar, user.getAvatar())
			.set(User::getUpdateUser,currentUser.getUserId())
			.set(User::getUpdateTime, DateUtil.now()));
		return R.status(update);
	}

	@Override
	public R<Map<String, Long>> saveBatchUser(List<User> list,String tenantId) {
		return R.data(service.saveBatchUser(list,tenantId));
	}

	@Override
	public R updateBatchUser(List<UserDTO> list,String tenantId){
		return R.status(service.updateBatchUser(list,tenantId));
	}

	@Override
	public R<List<User>> userListByAccounts(String tenantId,List<String> accountList){
		// Returns the tenant's users whose account appears in accountList.
		return R.data(service.list(Wrappers.<User>lambdaQuery().eq(User::getTenantId,tenantId).in(User::getAccount,accountList)));
	}

	@Override
	public R removeUser(String userId) {
		return R.status(service.removeUser(userId));
	}

	@GetMapping("/client/user-page-list")
	public R<JSONObject> getUserPagelist(String account, String name,String tenantId, int current, int size){
		QueryWrapper<User> queryWrapper = new QueryWrapper<>();
		JSONObject res = new JSONObject();
		Query query = new Query();
		query.setSize(size);
		query.setCurrent(current);
		// The tenant always filters; account is matched exactly only when non-blank, and name by
		// LIKE only when non-blank.
		IPage<User> pages = service.page(Condition.getPage(query),queryWrapper.eq("tenant_id",tenantId).eq(StringUtil.isNotBlank(account),"account",account)
			.like(StringUtil.isNotBlank(name),"name",name));
		// If no page comes back, the response carries an empty JSON object.
		if(pages!=null){
			List<User> userList = pages.getRecords();
			res.put("total",pages.getTotal());
			res.put("size", pages.getSize());
			res.put("current",pages.getCurrent());
			res.put("pages",pages.getPages());
			// Records are converted to UserVO through UserWrapper before being put under "data".
			res.put("data", UserWrapper.build().listVO(userList));
		}
		return R.data(res);
	}

	@GetMapping("/client/user-vo")
	public R<UserVO> getUserVo(@RequestParam("tenantId") String tenantId, @RequestParam("account") String account){
		// A missing user yields an empty UserVO rather than a failure.
		UserVO userVO = new UserVO();
		QueryWrapper<User> queryWrapper = new QueryWrapper<>();
		User u = service.getOne(queryWrapper.eq("tenant_id",tenantId).eq("account",account));
		if(u!=null){
			userVO = UserWrapper.build().entityVO(u);
		}
		return R.data(userVO);
	}

	@GetMapping("/client/user-org-role")
	public R<JSONObject> getUserPagelistByOR(@RequestParam("deptId") String deptId,@RequestParam("roleId") String roleId,
		@RequestParam("tenantId") String tenantId,@RequestParam("current") int current,@RequestParam("size") int size){
		QueryWrapper<User> queryWrapper = new QueryWrapper<>();
		JSONObject res = new JSONObject();
		Query query = new Query();
		query.setSize(size);
		query.setCurrent(current);
		// FIND_IN_SET matches one id inside the comma-separated role_id or dept_id column, so
		// roleId "5" matches "3,5,8". {0} binds the value as a parameter, and a blank id skips
		// that filter.
		IPage<User> pages = service.page(Condition.getPage(query),queryWrapper.eq("tenant_id",tenantId).apply(StringUtil.isNotBlank(roleId),"FIND_IN_SET({0}, role_id)",roleId)
			.apply(StringUtil.isNotBlank(deptId),"FIND_IN_SET({0}, dept_id)",deptId));
		if(pages!=null){
			List<User> userList = pages.getRecords();
			res.put("total",pages.getTotal());
			res.put("size", pages.getSize());
			res.put("current",pages.getCurrent());
			res.put("pages",pages.getPages());
			res.put("data", UserWrapper.build().listVO(userList));
		}
		return R.data(res);
	}

	@PostMapping("/client/user-dept-list-by-dept-ids")
	public R<List<UserDept>> userDeptListByDeptIds(@RequestBody List<Long> deptIds){
		// Returns the user-department link rows whose deptId is in the posted list.
		List<UserDept> list = userDeptService.list(Wrappers.<UserDept>lambdaQuery().in(UserDept::getDeptId, deptIds));
		return R.data(list);
	}

	@GetMapping("/client/remove-batch-user")
	public R removeBatchUser(@RequestParam("userIds") String userIds) {
		// This is the same service call as removeUser, but reached by GET with a comma-separated
		// id string, and the service result is returned as data rather than as a status.
		return R.data(service.removeUser(userIds));
	}

	@GetMapping("/client/user-list-by-ids")
	public R<List<User>> userListByIds(@RequestParam("userIds") String userIds){
		// userIds is a comma-separated string parsed into longs.
		List<User> list = service.list(Wrappers.<User>lambdaQuery().in(User::getId,Func.toLongList(userIds)));
		return R.data(list);
	}

	@GetMapping("/client/user-list-by-role")
	public R<List<User>> userListByRole(String roleId){
		// Matches users whose role_id list contains roleId.
		List<User> list = service.list(Wrappers.<User>lambdaQuery().apply("FIND_IN_SET({0}, role_id)", roleId));
		return R.data(list);
	}

	@PostMapping("/client/update-user-role-batch")
	public R updateUserRoleBatch(@RequestBody List<User> list){
		// Updates each posted User by its id in a single batch call.
		return R.data(service.updateBatchById(list));
	}

	@PostMapping("/client/update-user-account-batch")
	public R updateUserAccountBatch(@RequestBody List<User> list) {
		// An AtomicInteger is used because the lambda cannot modify a local int; the final count
		// is the number of entries whose update reported success.
		AtomicInteger count = new AtomicInteger();
		if (list != null && list.size() > 0) {
			list.forEach(user -> {
				LambdaUpdateWrapper<User> userLambdaUpdateWrapper = Wrappers.<User>lambdaUpdate();
				if (Func.notNull(user.getId())) {
					userLambdaUpdateWrapper.eq(User::getId, user.getId());
					// Account and password are each set only when non-blank, so a blank value
					// leaves the stored column unchanged.
					if (StringUtil.isNotBlank(user.getAccount())) {
						userLambdaUpdateWrapper.set(User::getAccount, user.getAccount());
					}
					if (StringUtil.isNotBlank(user.getPassword())) {
						userLambdaUpdateWrapper.set(User::getPassword, user.getPassword());
					}
				}
				boolean update = service.update(userLambdaUpdateWrapper);
				if (update) {
					count.getAndIncrement();
				}
			});
		}
		return R.data(count.get());
	}

	@GetMapping("/client/user-account-id-map")
	public R<Map<String, Long>> userAccountIdMap(String tenantId) {
		Map<String, Long> userAccountIdMap = new HashMap<>();
		// Maps account to id for one tenant and excludes rows with a null account; if two rows
		// share an account, the one later in the list wins.
		List<User> list = service.list(Wrappers.<User>lambdaQuery().select(User::getAccount, User::getId).eq(User::getTenantId, tenantId).isNotNull(User::getAccount));
		list.forEach((u) -> {
			userAccountIdMap.put(u.getAccount(), u.getId());
		});
		return R.data(userAccountIdMap);
	}

	@PostMapping("/client/remove-user-by-tenant")
	public R<Boolean> removeUserByTenant(String tenantIds){
		return R.data(service.remove(Wrappers.<User>query().lambda().in(User::getTenantId,Func.toLongList(tenantIds))));
	}

	@PostMapping("/client/update-newstudent-password")
	public R<Boolean> updateNewStudentPassword(){
		return R.data(service.updateNewStudentPassword());
	}

	@GetMapping("/client/reset-dorm-password")
	public R<Boolean> resetDormPassWord(String userId,String password){
		return R.data(service.resetPassword(userId,password));
	}

	@Override
	@GetMapping("/client/update-first-login")
	public R<Boolean> updateFirstLogin(String userId) {
		User user = service.getById(userId);
		// A firstLogin of null or 0 returns true without writing; -1 is changed to 0 and saved;
		// any other value is saved unchanged through updateById.
		if (user.getFirstLogin() == null) {
			return R.data(true);
		} else {
			if (user.getFirstLogin()==0) {
				return R.data(true);
			} else {
				if (user.getFirstLogin()==-1) {
					user.setFirstLogin(0);
				}
				return R.data(service.updateById(user));
			}
		}
	}

	@GetMapping("/client/ip-verify")
	public R ipVerify(@RequestParam("userId") Long userId, @RequestParam("ip") String ip) {
		Map ipLimit = service.queryUserIpLimit(userId);
		// If the user has no IP limit configured, the address is accepted.
		if (ipLimit == null) {
			return R.status(true);
		}
		int isWhite = Func.toInt(ipLimit.get("isWhite"));
		// When isWhite is 1, only addresses in ipList pass; for any other value the check is
		// inverted, so addresses in ipList are the ones refused.
		if (1 == isWhite) {
			return R.status(IPFilterUtil.isInIpList(ip, Func.toStr(ipLimit.get("ipList"))));
		} else {
			return R.status(!IPFilterUtil.isInIpList(ip, Func.toStr(ipLimit.get("ipList"))));
		}
    }
}
