/*
 * Answers department queries on the Dept table through MyBatis-Plus wrappers. Ids and names arrive
 * comma-separated and are split with Func. Results go back as entities, as names, or as ids joined
 * by StringUtil. An empty split list returns an empty result without a query. findByCondition
 * turns a property map into equality conditions and maps each property to its column through the
 * entity's table metadata.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.talvefen.core.log.exception.ServiceException;
import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.system.entity.Dept;
import org.talvefen.system.mapper.DeptMapper;
import org.talvefen.system.service.IDeptService;
import org.springframework.stereotype.Service;

/**
 * 机构服务实现类
 */
@Service
public class DeptServiceImpl extends BaseServiceImpl<DeptMapper, Dept> implements IDeptService {

	@Override
	public String getDeptIds(String tenantId, String deptNames) {
		List<String> names = Func.toStrList(deptNames);
		// With no names there is nothing to look up, so the empty string is returned before any
		// wrapper is built.
		if (names.isEmpty()) {
			return "";
		}
		List<Dept> list = list(Wrappers.<Dept>lambdaQuery().eq(Dept::getTenantId, tenantId).in(Dept::getDeptName, names));
		return StringUtil.join(list.stream().map(Dept::getId).collect(Collectors.toList()));
	}

	@Override
	public String getDeptIdsByFuzzy(String tenantId, String deptNames) {
		List<String> names = Func.toStrList(deptNames);
		if (names.isEmpty()) {
			return "";
		}
		// The tenant must match and the name must contain at least one of the names. For "初一,没有"
		// the nested OR gives tenant equal AND (name LIKE %初一% OR name LIKE %没有%), so only
		// departments whose names contain 初一 come back.
		List<Dept> list = list(Wrappers.<Dept>lambdaQuery().eq(Dept::getTenantId, tenantId)
			.and(wrapper -> names.forEach(name -> wrapper.or().like(Dept::getDeptName, name))));
		return StringUtil.join(list.stream().map(Dept::getId).collect(Collectors.toList()));
	}

	@Override
	public List<String> getDeptNames(String deptIds) {
		return getDeptInfoList(deptIds).stream().map(Dept::getDeptName).collect(Collectors.toList());
	}

	@Override
	public List<Dept> getDeptList(String jglb) {
		return list(Wrappers.<Dept>lambdaQuery().eq(Dept::getJglb, jglb).orderByAsc(Dept::getSort));
	}

	@Override
	public List<Dept> getDeptListByTenantId(String jglb, String tenantId) {
		return list(Wrappers.<Dept>lambdaQuery().eq(Dept::getJglb, jglb).eq(Dept::getTenantId, tenantId).orderByAsc(Dept::getSort));
	}

	@Override
	public List<Dept> getDeptInfoList(String deptIds) {
		List<Long> ids = Func.toLongList(deptIds);
		// An empty id list returns a new empty list without calling listByIds; getDeptNames relies
		// on this too.
		return ids.isEmpty() ? new ArrayList<>() : listByIds(ids);
	}

	@Override
	public List<Dept> getDeptChild(Long deptId) {
		return list(Wrappers.<Dept>lambdaQuery().eq(Dept::getParentId, deptId).orderByAsc(Dept::getSort));
	}

	@Override
	public List<String> getJglbAndDeptList() {
		// Each entry is jglb, a colon and the name, in sort order, as in "school:一中". A null jglb
		// shows up as the text null.
		return list(Wrappers.<Dept>lambdaQuery().orderByAsc(Dept::getSort)).stream()
			.map(dept -> dept.getJglb() + ":" + dept.getDeptName()).collect(Collectors.toList());
	}

	@Override
	public List<Dept> findByCondition(Map<String, Object> condition) {
		// 属性名只经由实体的字段表换成列名, 值作为参数传入
		TableInfo tableInfo = TableInfoHelper.getTableInfo(Dept.class);
		QueryWrapper<Dept> wrapper = Wrappers.query();
		condition.forEach((property, value) -> {
			// The key property is checked apart from the field list because MyBatis-Plus keeps the
			// primary key out of getFieldList. An unknown property, such as "1=1 or dept_name",
			// throws ServiceException before any query runs.
			String column = property.equals(tableInfo.getKeyProperty()) ? tableInfo.getKeyColumn()
				: tableInfo.getFieldList().stream().filter(field -> field.getProperty().equals(property))
				.map(TableFieldInfo::getColumn).findFirst().orElseThrow(() -> new ServiceException("部门没有字段: " + property));
			wrapper.eq(column, value);
		});
		// An empty map adds no condition, so every department is listed.
		return list(wrapper);
	}

}
