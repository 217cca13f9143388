/*
 * Declares the internal user API under /client: lookups by id, account, platform, phone and
 * third-party identity, plus creating, saving, updating and removing users and their roles.
 * Scalars travel as named request parameters, entities and lists as JSON bodies, and id lists such
 * as userIds and roleIds as comma-separated strings. Only the batch save, the batch update, the
 * accounts lookup and the removal carry their POST mapping here, each built from the constants
 * below.
 */
package org.talvefen.system.user.feign;

import java.util.List;
import java.util.Map;

import org.talvefen.core.tool.api.R;
import org.talvefen.system.user.dto.UserDTO;
import org.talvefen.system.user.entity.User;
import org.talvefen.system.user.entity.UserInfo;
import org.talvefen.system.user.entity.UserOauth;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户内部接口, 由用户服务的 UserClient 提供. 此处未列出的路径映射在 UserClient 上.
 */
public interface IUserClient {

	/**
	 * Every path constant is built on this prefix, so changing it moves all four paths.
	 */
	String API_PREFIX = "/client";
	/**
	 * Both batch paths take the user list as the body and tenantId as a query parameter.
	 */
	String SAVE_BATCH_USER = API_PREFIX + "/save-batch-user";
	String UPDATE_BATCH_USER = API_PREFIX + "/update-batch-user";
	/**
	 * The accounts go in the body and the tenant as a query parameter. Accounts with no user are
	 * left out of the result.
	 */
	String USER_LIST_BY_ACCOUNTS = API_PREFIX + "/user-list-by-accounts";
	String REMOVE_USER = API_PREFIX + "/remove-user";

	/**
	 * 获取用户
	 */
	R<User> userInfoById(@RequestParam("userId") Long userId);

	/**
	 * 通过账号获取用户
	 */
	R<User> userByAccount(@RequestParam("tenantId") String tenantId, @RequestParam("account") String account);

	/**
	 * 通过账号获取用户信息
	 */
	R<UserInfo> userInfo(@RequestParam("tenantId") String tenantId, @RequestParam("account") String account);

	/**
	 * 通过账号和用户平台获取用户信息
	 */
	R<UserInfo> userInfo(@RequestParam("tenantId") String tenantId, @RequestParam("account") String account, @RequestParam("userType") String userType);

	/**
	 * 通过账号、手机或邮箱获取用户信息
	 */
	R<UserInfo> userInfoByMultipleAccount(@RequestParam("tenantId") String tenantId, @RequestParam("account") String account);

	/**
	 * 第三方登录信息反查用户
	 */
	R<UserInfo> userAuthInfo(@RequestBody UserOauth userOauth);

	/**
	 * 新建用户，账号已存在时返回已有用户
	 */
	R<User> createUser(@RequestBody User user);

	/**
	 * 给用户授予角色
	 */
	R grant(@RequestParam("userIds") String userIds, @RequestParam("roleIds") String roleIds);

	/**
	 * 保存用户，账号已存在时合并部门和角色
	 */
	R<Long> saveUser(@RequestBody User user);

	/**
	 * 保存新用户
	 */
	R<Long> saveNewUser(@RequestBody User user);

	/**
	 * 修改用户
	 */
	R updateById(@RequestBody UserDTO userDTO);

	/**
	 * 修改用户头像
	 */
	R updateAvatarById(@RequestBody User user);

	/**
	 * 批量保存用户，返回 账号 → id
	 */
	@PostMapping(SAVE_BATCH_USER)
	R<Map<String, Long>> saveBatchUser(@RequestBody List<User> list, @RequestParam("tenantId") String tenantId);

	/**
	 * 批量修改用户
	 */
	@PostMapping(UPDATE_BATCH_USER)
	R updateBatchUser(@RequestBody List<UserDTO> list, @RequestParam("tenantId") String tenantId);

	/**
	 * 按账号获取租户的用户
	 */
	@PostMapping(USER_LIST_BY_ACCOUNTS)
	R<List<User>> userListByAccounts(@RequestParam("tenantId") String tenantId, @RequestBody List<String> accountList);

	/**
	 * 删除用户，id 逗号分隔
	 */
	@PostMapping(REMOVE_USER)
	R removeUser(@RequestParam("userId") String userId);

	/**
	 * 结束首次登录
	 */
	R<Boolean> updateFirstLogin(@RequestParam("userId") String userId);

}
