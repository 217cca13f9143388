package org.talvefen.system.user.service;

import java.util.List;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.user.entity.User;

/**
 * 服务类
 *
 */
public interface IUserSearchService extends BaseService<User> {

	/**
	 * 根据用户id获取列表
	 *
	 * @param userIds
	 * @return
	 */
	List<User> listByUser(List<Long> userIds);

	/**
	 * 根据部门id获取列表
	 *
	 * @param deptIds
	 * @return
	 */
	List<User> listByDept(List<Long> deptIds);

	/**
	 * 根据岗位id获取列表
	 *
	 * @param postIds
	 * @return
	 */
	List<User> listByPost(List<Long> postIds);

	/**
	 * 根据角色id获取列表
	 *
	 * @param roleIds
	 * @return
	 */
	List<User> listByRole(List<Long> roleIds);

}
