/*
 * Converts ApiMenu entities into ApiMenuVO view objects by copying properties through
 * BeanUtil.copy; build() returns a new wrapper for each use.
 */
package org.talvefen.system.wrapper;

import java.util.Objects;

import org.talvefen.core.mp.support.BaseEntityWrapper;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.system.entity.ApiMenu;
import org.talvefen.system.vo.ApiMenuVO;

/**
 * Api菜单权限表包装类,返回视图层所需的字段
 */
public class ApiMenuWrapper extends BaseEntityWrapper<ApiMenu, ApiMenuVO>  {

	public static ApiMenuWrapper build() {
		return new ApiMenuWrapper();
	}

	@Override
	public ApiMenuVO entityVO(ApiMenu apiMenu) {
		// requireNonNull turns a null copy result into a NullPointerException rather than
		// returning null.
		ApiMenuVO apiMenuVO = Objects.requireNonNull(BeanUtil.copy(apiMenu, ApiMenuVO.class));

		return apiMenuVO;
	}

}
