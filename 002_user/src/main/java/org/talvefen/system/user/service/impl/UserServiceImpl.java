/*
 * Manages tenant-scoped user records over the MyBatis-Plus base service, keeping department links
 * in step through saveUserDept. Writes save or update the user row before its links, since links
 * need its id, and the transactional methods roll both tables back together. Every lookup ends in
 * buildUserInfo, which wraps a user that may be null.
 */
package org.talvefen.system.user.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.talvefen.core.log.exception.ServiceException;
import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.system.user.dto.UserDTO;
import org.talvefen.system.user.entity.User;
import org.talvefen.system.user.entity.UserDept;
import org.talvefen.system.user.entity.UserInfo;
import org.talvefen.system.user.entity.UserOauth;
import org.talvefen.system.user.enums.UserEnum;
import org.talvefen.system.user.mapper.UserMapper;
import org.talvefen.system.user.service.IUserDeptService;
import org.talvefen.system.user.service.IUserOauthService;
import org.talvefen.system.user.service.IUserService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 服务实现类
 *
 */
@Service
@AllArgsConstructor
public class UserServiceImpl extends BaseServiceImpl<UserMapper, User> implements IUserService {

	private final IUserDeptService userDeptService;
	private final IUserOauthService userOauthService;

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean submit(User user) {
		// Uniqueness is checked only within the user's tenant, so the same account may exist in
		// another tenant.
		long count = count(Wrappers.<User>lambdaQuery().eq(User::getTenantId, user.getTenantId()).eq(User::getAccount, user.getAccount()));
		if (count > 0) {
			throw new ServiceException("当前用户 [" + user.getAccount() + "] 已存在!");
		}
		// save runs first so the user has an id for the link rows; the && skips the links if the
		// save fails.
		return save(user) && saveUserDept(user);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean saveNewUser(User user) {
		return save(user) && saveUserDept(user);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean updateUser(User user) {
		boolean result = updateById(user);
		// A null deptId leaves existing links untouched; a non-null one replaces them all, delete
		// then insert.
		if (result && user.getDeptId() != null) {
			userDeptService.remove(Wrappers.<UserDept>lambdaQuery().eq(UserDept::getUserId, user.getId()));
			saveUserDept(user);
		}
		return result;
	}

	/**
	 * 按用户的 deptId 新增用户部门
	 */
	private boolean saveUserDept(User user) {
		// One UserDept row per id that Func.toLongList yields from deptId.
		List<UserDept> userDeptList = Func.toLongList(user.getDeptId()).stream().map(deptId -> {
			UserDept userDept = new UserDept();
			userDept.setUserId(user.getId());
			userDept.setDeptId(deptId);
			return userDept;
		}).collect(Collectors.toList());
		// No ids means nothing to insert, which counts as success without a database call.
		return userDeptList.isEmpty() || userDeptService.saveBatch(userDeptList);
	}

	@Override
	public User userByAccount(String tenantId, String account) {
		// This getOne expects at most one row; tenant plus account is the pair submit keeps
		// unique.
		return getOne(Wrappers.<User>lambdaQuery().eq(User::getTenantId, tenantId).eq(User::getAccount, account));
	}

	@Override
	public UserInfo userInfo(String tenantId, String account) {
		return buildUserInfo(userByAccount(tenantId, account));
	}

	@Override
	public UserInfo userInfo(String tenantId, String account, UserEnum userEnum) {
		LambdaQueryWrapper<User> wrapper = Wrappers.<User>lambdaQuery().eq(User::getTenantId, tenantId).eq(User::getAccount, account);
		if (userEnum != null) {
			wrapper.eq(User::getUserType, userEnum.getCategory());
		}
		return buildUserInfo(getOne(wrapper));
	}

	@Override
	public UserInfo userInfoByMultipleAccount(String tenantId, String account) {
		User user = getOne(Wrappers.<User>lambdaQuery().eq(User::getTenantId, tenantId)
			.and(w -> w.eq(User::getAccount, account).or().eq(User::getPhone, account).or().eq(User::getEmail, account)), false);
		return buildUserInfo(user);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public UserInfo userInfo(UserOauth userOauth) {
		UserOauth oauth = userOauthService.getOne(Wrappers.<UserOauth>lambdaQuery()
			.eq(UserOauth::getUuid, userOauth.getUuid()).eq(UserOauth::getSource, userOauth.getSource()), false);
		User user = null;
		// An unseen uuid/source pair is stored with userId cleared, so it is never bound on first
		// sight and the result holds a null user.
		if (oauth == null) {
			userOauth.setUserId(null);
			userOauthService.save(userOauth);
		} else if (oauth.getUserId() != null) {
			user = getById(oauth.getUserId());
		}
		return buildUserInfo(user);
	}

	/**
	 * Always returns a UserInfo, so callers must test its user, not the result, for a miss.
	 */
	private UserInfo buildUserInfo(User user) {
		UserInfo userInfo = new UserInfo();
		userInfo.setUser(user);
		return userInfo;
	}

	@Override
	public boolean grant(String userIds, String roleIds) {
		User user = new User();
		user.setRoleId(roleIds);
		// Only roleId is set, so the update writes just that column, replacing the roles of every
		// listed user.
		return update(user, Wrappers.<User>lambdaUpdate().in(User::getId, Func.toLongList(userIds)));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public Map<String, Long> saveBatchUser(List<User> list, String tenantId) {
		Map<String, Long> accountIdMap = new HashMap<>();
		// Tenant is stamped before saveBatch so each inserted row belongs to it.
		list.forEach(user -> user.setTenantId(tenantId));
		saveBatch(list);
		// Runs after saveBatch so each user has its new id; a repeated account keeps only its last
		// id.
		list.forEach(user -> {
			saveUserDept(user);
			accountIdMap.put(user.getAccount(), user.getId());
		});
		return accountIdMap;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean updateBatchUser(List<UserDTO> list, String tenantId) {
		boolean result = true;
		for (UserDTO userDTO : list) {
			User user = BeanUtil.copy(userDTO, User.class);
			user.setTenantId(tenantId);
			// updateUser is evaluated before && so every item is updated even after a failure;
			// results true, false, true give false.
			result = updateUser(user) && result;
		}
		return result;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean removeUser(String userIds) {
		List<Long> ids = Func.toLongList(userIds);
		userDeptService.remove(Wrappers.<UserDept>lambdaQuery().in(UserDept::getUserId, ids));
		return deleteLogic(ids);
	}

	@Override
	public boolean resetPassword(String userId, String password) {
		User user = new User();
		user.setPassword(password);
		// Stores the password exactly as passed, setting only that column for the matching id.
		return update(user, Wrappers.<User>lambdaUpdate().eq(User::getId, userId));
	}

	@Override
	public boolean updateNewStudentPassword() {
		// Raw SQL copies each row's account into its password where firstLogin is -1.
		return update(Wrappers.<User>lambdaUpdate().setSql("password = account").eq(User::getFirstLogin, -1));
	}

	@Override
	public Map<String, Object> queryUserIpLimit(Long userId) {
		return baseMapper.queryUserIpLimit(userId);
	}

}
