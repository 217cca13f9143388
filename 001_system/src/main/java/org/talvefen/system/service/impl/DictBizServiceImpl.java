/*
 * Reads and saves business dictionary entries. getValue is built on getList, and saveList clears
 * the dictionary cache name before it inserts.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.List;

import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.core.tool.constant.BladeConstant;
import org.talvefen.system.entity.DictBiz;
import org.talvefen.system.mapper.DictBizMapper;
import org.talvefen.system.service.IDictBizService;
import org.springframework.stereotype.Service;

/**
 * 业务字典服务实现类
 */
@Service
public class DictBizServiceImpl extends BaseServiceImpl<DictBizMapper, DictBiz> implements IDictBizService {

	@Override
	public List<DictBiz> getList(String code) {
		// Sorting by id after sort keeps entries with equal sort values in a fixed order, and that
		// order decides which entry getValue matches first.
		return list(Wrappers.<DictBiz>lambdaQuery().eq(DictBiz::getCode, code).gt(DictBiz::getParentId, BladeConstant.TOP_PARENT_ID)
			.orderByAsc(DictBiz::getSort).orderByAsc(DictBiz::getId));
	}

	@Override
	public String getValue(String code, String dictKey) {
		// dictKey must not be null, because equals is called on it. When no entry matches, the
		// result is the empty string.
		return getList(code).stream().filter(dict -> dictKey.equals(dict.getDictKey()))
			.map(DictBiz::getDictValue).findFirst().orElse("");
	}

	@Override
	public Boolean saveList(List<DictBiz> dictList) {
		// Any cached lookups under this name would otherwise keep the entries from before the
		// save.
		CacheUtil.clear("blade:dict");
		return saveBatch(dictList);
	}

}
