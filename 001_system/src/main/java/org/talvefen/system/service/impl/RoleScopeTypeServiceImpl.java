/*
 * Manages a role's settings for each data-scope class and keeps the role's data-scope link rows in
 * step with them. getRoleScopeTypeList returns one entry per class in the "data_scope_class"
 * dictionary. It uses the role's stored row when there is one; otherwise it uses a new entity with
 * only the class set. submitVO fully replaces a role's settings: it deletes the stored rows,
 * unbinds link rows, filters and saves the submitted entries, then rebinds links for each saved
 * scope type. Each step runs only if the one before it reported success, and the whole call rolls
 * back on any exception.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.xiaoymin.knife4j.core.util.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.utils.CollectionUtil;
import org.talvefen.system.cache.DictCache;
import org.talvefen.system.entity.Dict;
import org.talvefen.system.entity.RoleScopeType;
import org.talvefen.system.mapper.RoleScopeTypeMapper;
import org.talvefen.system.service.IRoleScopeService;
import org.talvefen.system.service.IRoleScopeTypeService;
import org.talvefen.system.vo.RoleScopeTypeVO;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色数据权限关联表；子功能数据权限
 */
@Service
@AllArgsConstructor
public class RoleScopeTypeServiceImpl extends ServiceImpl<RoleScopeTypeMapper, RoleScopeType> implements IRoleScopeTypeService {

	/**
	 * Writes and deletes the per-scope-id link rows; set through the Lombok all-args constructor.
	 */
	private IRoleScopeService roleScopeService;

	/**
	 * 获取角色在各数据权限类别下的配置
	 */
	@Override
	public R<List<RoleScopeType>> getRoleScopeTypeList(RoleScopeType roleScopeType) {
		List<RoleScopeType> resultList = new ArrayList<>();
		// 获取数据权限类别
		List<Dict> dataScopeClassList = DictCache.getList("data_scope_class");
		// With no classes in the dictionary there is no list to build, so a failure result is
		// returned.
		if (CollectionUtil.isEmpty(dataScopeClassList)) {
			return  R.fail("未获取到数据权限类别!");
		}

		// 对应当前操作的角色权限
		List<RoleScopeType> roleScopeTypeList = list(Wrappers.<RoleScopeType>lambdaQuery()
			.eq(RoleScopeType::getRoleId,roleScopeType.getRoleId()));
		Map<String, List<RoleScopeType>> roleScopeTypeMap = new HashMap<>();
		if (CollectionUtil.isNotEmpty(roleScopeTypeList)){
			// Rows are grouped by scope class; if a role holds several rows for one class, only
			// the first is used below.
			roleScopeTypeMap = roleScopeTypeList.stream().collect(Collectors.groupingBy(RoleScopeType::getScopeClass));
		}
		// 获取所有数据权限类别，如果数据库内没有，则new
		for (Dict dict : dataScopeClassList) {
			RoleScopeType resultEntity = new RoleScopeType();
			// Example: dictionary keys 01, 02 and 03, with the role storing only a 02 row, give
			// the stored 02 row plus new entries for 01 and 03 that carry only scopeClass.
			if (CollectionUtil.isNotEmpty(roleScopeTypeMap) && roleScopeTypeMap.containsKey(dict.getDictKey())) {
				resultEntity = roleScopeTypeMap.get(dict.getDictKey()).get(0);
			}else {
				resultEntity.setScopeClass(dict.getDictKey());
			}
			resultList.add(resultEntity);
		}


		return R.data(resultList);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public R submitVO(RoleScopeTypeVO roleScopeTypeVO) {
		// Clears the "blade:sys" cache before any write.
		CacheUtil.clear("blade:sys",false);
		boolean isSuccess = true;
		// 1、构建参数和同查询关联关系所用变量
		Long roleId = roleScopeTypeVO.getRoleId();
		List<RoleScopeType> paramList = roleScopeTypeVO.getRoleScopeTypeList();
		// 2、查询是否已经存在
		List<RoleScopeType> existList = list(Wrappers.<RoleScopeType>lambdaQuery()
			.eq(RoleScopeType::getRoleId,roleId));
		if (CollectionUtil.isNotEmpty(existList)){
			List<Long> idList = existList.stream().map(RoleScopeType::getId).collect(Collectors.toList());
			// All current rows for the role are removed by id, so the submitted list replaces them
			// rather than merging.
			isSuccess = super.removeByIds(idList);
		}
		// 3、如果删除成功，则更新role_scope表
		if (isSuccess) {
			// With isBind false, only the deletion of link rows runs, so the null list is never
			// read.
			isSuccess = bindRoleAndDataScope(roleId, null, false);
		}
		// 4、保存关联关系
		if (isSuccess && CollectionUtil.isNotEmpty(paramList)) {
			List<RoleScopeType> submitList = new ArrayList<>();
			for (RoleScopeType param : paramList) {
				// Every entry takes the role id from the VO, whatever the entry itself carried.
				param.setRoleId(roleId);

				// Entries missing a type or class are dropped. Class 02 is kept only when its
				// value is "1", class 03 only when its value is non-blank, and any other class
				// always. For example, {02, "0"} and {03, ""} are dropped.
				if (StrUtil.isNotBlank(param.getScopeType()) && StrUtil.isNotBlank(param.getScopeClass())) {
					// 构建角色和数据权限关联关系
					if (param.getScopeClass().equals("02")) {
						// 控制权限数据设置字段为1
						if ("1".equals(param.getScopeValue())) {
							param.setScopeValue("1");
							submitList.add(param);
						}
					}else if (param.getScopeClass().equals("03")) {
						if (StrUtil.isNotBlank(param.getScopeValue())) {
							submitList.add(param);
						}
					}else {
						submitList.add(param);
					}
				}
			}
			isSuccess = super.saveBatch(submitList);

			if (isSuccess) {
				// Link rows are rebuilt only from the filtered list that was saved, not from the
				// raw submission.
				isSuccess = bindRoleAndDataScope(roleId, submitList, true);
			}
		}

		// R.status turns the combined flag into a success or failure response.
		return R.status(isSuccess);
	}

	/**
	 * 角色和数据权限关联
	 */
	@Override
	public boolean bindRoleAndDataScope(Long roleId, List<RoleScopeType> roleScopeTypeList, boolean isBind) {
		// Starts true, so a call that has no matching type keys and no binding reports success.
		boolean isSuccess = true;
		// 1、获取字典数据权限类别和大类
		List<Dict> dataScopeClass = DictCache.getList("data_scope_class");
		List<String> dataScopeClassKey = dataScopeClass.stream().map(Dict::getDictKey).collect(Collectors.toList());
		List<Dict> dataScopeType = DictCache.getList("data_scope_type");
		// A type entry belongs to a data-scope class when its remark equals a class key. For
		// example, a type whose remark is "02" is included when "02" is a class key.
		List<String> dataScopeTypeKey = dataScopeType.stream().filter(obj->StrUtil.isNotBlank(obj.getRemark()) &&
			dataScopeClassKey.contains(obj.getRemark())).map(Dict::getDictKey).collect(Collectors.toList());
		// 2、删除原数据
		if (CollectionUtil.isNotEmpty(dataScopeTypeKey)) {
			// Removes the role's link rows for every type tied to a class before any rebinding, so
			// bound links never pile up.
			isSuccess = roleScopeService.deleteByRoleIdAndScopeType(roleId, dataScopeTypeKey);
		}
		// 3、重新绑定数据权限与角色关联关系
		if (isBind) {
			// 构建数据权限类型列表
			List<String> scopeTypeList = roleScopeTypeList.stream().filter(obj->StrUtil.isNotBlank(obj.getScopeType()))
				.map(RoleScopeType::getScopeType).collect(Collectors.toList());
			// isBind true needs a non-null list; blank scope types are skipped.
			for (String scopeType : scopeTypeList) {
				// The save call is placed before the && so that every type is still saved after an
				// earlier failure, while a single failure leaves the result false.
				isSuccess = roleScopeService.saveBatchByScopeType(roleId, scopeType) && isSuccess;
			}
		}

		return isSuccess;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean deleteById(Long id) {
		// Deletes a single settings row by id; the role's data-scope link rows are not touched.
		return removeById(id);
	}
}
