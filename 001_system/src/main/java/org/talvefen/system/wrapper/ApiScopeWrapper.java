/*
 * Converts ApiScope entities into ApiScopeVO by copying their fields with BeanUtil, and build
 * gives a new wrapper for each use.
 */
package org.talvefen.system.wrapper;

import java.util.Objects;

import org.talvefen.core.mp.support.BaseEntityWrapper;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.system.entity.ApiScope;
import org.talvefen.system.vo.ApiScopeVO;

/**
 * 接口权限包装类,返回视图层所需的字段
 */
public class ApiScopeWrapper extends BaseEntityWrapper<ApiScope, ApiScopeVO> {

	public static ApiScopeWrapper build() {
		return new ApiScopeWrapper();
	}

	@Override
	public ApiScopeVO entityVO(ApiScope apiScope) {
		// A null copy fails here with NullPointerException rather than reaching the view.
		return Objects.requireNonNull(BeanUtil.copy(apiScope, ApiScopeVO.class));
	}

}
