/*
 * Converts ApiPath entities into ApiPathVO view objects by copying properties through
 * BeanUtil.copy; build() returns a new wrapper for each use.
 */
package org.talvefen.system.wrapper;

import java.util.Objects;

import org.talvefen.core.mp.support.BaseEntityWrapper;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.system.entity.ApiPath;
import org.talvefen.system.vo.ApiPathVO;

/**
 * Api绑定角色地址表包装类,返回视图层所需的字段
 */
public class ApiPathWrapper extends BaseEntityWrapper<ApiPath, ApiPathVO>  {

	public static ApiPathWrapper build() {
		return new ApiPathWrapper();
	}

	@Override
	public ApiPathVO entityVO(ApiPath apiPath) {
		// requireNonNull turns a null copy result into a NullPointerException rather than
		// returning null.
		ApiPathVO apiPathVO = Objects.requireNonNull(BeanUtil.copy(apiPath, ApiPathVO.class));

		return apiPathVO;
	}

}
