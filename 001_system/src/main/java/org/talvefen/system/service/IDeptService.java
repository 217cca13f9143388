package org.talvefen.system.service;

import java.util.List;
import java.util.Map;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.Dept;

/**
 * 机构服务接口. 多个ID或名称均以逗号分隔.
 */
public interface IDeptService extends BaseService<Dept> {

	/**
	 * 获取租户中这些名称的部门ID
	 *
	 * @param tenantId  租户ID
	 * @param deptNames 部门名称
	 * @return 部门ID
	 */
	String getDeptIds(String tenantId, String deptNames);

	/**
	 * 获取租户中名称包含这些名称之一的部门ID
	 *
	 * @param tenantId  租户ID
	 * @param deptNames 部门名称
	 * @return 部门ID
	 */
	String getDeptIdsByFuzzy(String tenantId, String deptNames);

	/**
	 * 获取部门名称
	 *
	 * @param deptIds 部门ID
	 * @return 部门名称
	 */
	List<String> getDeptNames(String deptIds);

	/**
	 * 按机构类别获取部门
	 *
	 * @param jglb 机构类别
	 * @return 部门
	 */
	List<Dept> getDeptList(String jglb);

	/**
	 * 按机构类别和租户获取部门
	 *
	 * @param jglb     机构类别
	 * @param tenantId 租户ID
	 * @return 部门
	 */
	List<Dept> getDeptListByTenantId(String jglb, String tenantId);

	/**
	 * 按ID获取部门
	 *
	 * @param deptIds 部门ID
	 * @return 部门
	 */
	List<Dept> getDeptInfoList(String deptIds);

	/**
	 * 获取直接下级部门
	 *
	 * @param deptId 部门ID
	 * @return 部门
	 */
	List<Dept> getDeptChild(Long deptId);

	/**
	 * 获取全部部门, 每项为 机构类别:部门名称
	 *
	 * @return 部门
	 */
	List<String> getJglbAndDeptList();

	/**
	 * 获取各列等于所给属性值的部门
	 *
	 * @param condition 属性名 -> 值
	 * @return 部门
	 */
	List<Dept> findByCondition(Map<String, Object> condition);

}
