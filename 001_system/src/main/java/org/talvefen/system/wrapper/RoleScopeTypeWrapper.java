/*
 * Converts RoleScopeType entities into RoleScopeTypeVO view objects by copying properties through
 * BeanUtil.copy; build() returns a new wrapper for each use, and the VO type is the one that
 * submitVO accepts.
 */
package org.talvefen.system.wrapper;

import java.util.Objects;

import org.talvefen.core.mp.support.BaseEntityWrapper;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.system.entity.RoleScopeType;
import org.talvefen.system.vo.RoleScopeTypeVO;

/**
 * 角色数据权限关联表；子功能数据权限包装类,返回视图层所需的字段
 */
public class RoleScopeTypeWrapper extends BaseEntityWrapper<RoleScopeType, RoleScopeTypeVO>  {

	public static RoleScopeTypeWrapper build() {
		return new RoleScopeTypeWrapper();
	}

	@Override
	public RoleScopeTypeVO entityVO(RoleScopeType roleScopeType) {
		// requireNonNull turns a null copy result into a NullPointerException rather than
		// returning null to callers.
		RoleScopeTypeVO roleScopeTypeVO = Objects.requireNonNull(BeanUtil.copy(roleScopeType, RoleScopeTypeVO.class));

		return roleScopeTypeVO;
	}

}
