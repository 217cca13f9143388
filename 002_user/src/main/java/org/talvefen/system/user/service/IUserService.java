package org.talvefen.system.user.service;

import java.util.List;
import java.util.Map;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.user.dto.UserDTO;
import org.talvefen.system.user.entity.User;
import org.talvefen.system.user.entity.UserInfo;
import org.talvefen.system.user.entity.UserOauth;
import org.talvefen.system.user.enums.UserEnum;

/**
 * 服务类
 *
 */
public interface IUserService extends BaseService<User> {

	/**
	 * 新增用户，租户内账号已存在时拒绝
	 *
	 * @param user
	 * @return
	 */
	boolean submit(User user);

	/**
	 * 保存新用户
	 *
	 * @param user
	 * @return
	 */
	boolean saveNewUser(User user);

	/**
	 * 修改用户，部门有值时同步用户部门
	 *
	 * @param user
	 * @return
	 */
	boolean updateUser(User user);

	/**
	 * 根据账号获取用户
	 *
	 * @param tenantId
	 * @param account
	 * @return
	 */
	User userByAccount(String tenantId, String account);

	/**
	 * 用户信息
	 *
	 * @param tenantId
	 * @param account
	 * @return
	 */
	UserInfo userInfo(String tenantId, String account);

	/**
	 * 用户信息，限定用户平台（为空时不限）
	 *
	 * @param tenantId
	 * @param account
	 * @param userEnum
	 * @return
	 */
	UserInfo userInfo(String tenantId, String account, UserEnum userEnum);

	/**
	 * 按账号、手机或邮箱获取用户信息
	 *
	 * @param tenantId
	 * @param account
	 * @return
	 */
	UserInfo userInfoByMultipleAccount(String tenantId, String account);

	/**
	 * 第三方登录用户信息：绑定该 uuid 与来源的用户；未知的第三方账号保存为未绑定
	 *
	 * @param userOauth
	 * @return
	 */
	UserInfo userInfo(UserOauth userOauth);

	/**
	 * 给用户设置角色
	 *
	 * @param userIds
	 * @param roleIds
	 * @return
	 */
	boolean grant(String userIds, String roleIds);

	/**
	 * 批量保存用户
	 *
	 * @param list
	 * @param tenantId
	 * @return 账号 → id
	 */
	Map<String, Long> saveBatchUser(List<User> list, String tenantId);

	/**
	 * 批量修改用户
	 *
	 * @param list
	 * @param tenantId
	 * @return
	 */
	boolean updateBatchUser(List<UserDTO> list, String tenantId);

	/**
	 * 删除用户及其部门
	 *
	 * @param userIds
	 * @return
	 */
	boolean removeUser(String userIds);

	/**
	 * 重置密码
	 *
	 * @param userId
	 * @param password
	 * @return
	 */
	boolean resetPassword(String userId, String password);

	/**
	 * 尚未首次登录的用户，密码重置为账号
	 *
	 * @return
	 */
	boolean updateNewStudentPassword();

	/**
	 * 用户的IP限制
	 *
	 * @param userId
	 * @return isWhite、ipList；没有时为空
	 */
	Map<String, Object> queryUserIpLimit(Long userId);

}
