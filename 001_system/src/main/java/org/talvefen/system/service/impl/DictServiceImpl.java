/*
 * Reads and saves system dictionary entries the same way the business dictionary service does. It
 * also merges both dictionaries for a list of codes through the injected IDictBizService.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import lombok.AllArgsConstructor;

import java.util.ArrayList;
import java.util.List;

import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.core.tool.constant.BladeConstant;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.system.entity.Dict;
import org.talvefen.system.entity.DictBiz;
import org.talvefen.system.mapper.DictMapper;
import org.talvefen.system.service.IDictBizService;
import org.talvefen.system.service.IDictService;
import org.springframework.stereotype.Service;

/**
 * 系统字典服务实现类
 */
@Service
@AllArgsConstructor
public class DictServiceImpl extends BaseServiceImpl<DictMapper, Dict> implements IDictService {

	private final IDictBizService dictBizService;

	@Override
	public List<Dict> getList(String code) {
		return list(Wrappers.<Dict>lambdaQuery().eq(Dict::getCode, code).gt(Dict::getParentId, BladeConstant.TOP_PARENT_ID)
			.orderByAsc(Dict::getSort).orderByAsc(Dict::getId));
	}

	@Override
	public String getValue(String code, String dictKey) {
		// The first entry in sort-then-id order with that key wins. A null dictKey throws
		// NullPointerException.
		return getList(code).stream().filter(dict -> dictKey.equals(dict.getDictKey()))
			.map(Dict::getDictValue).findFirst().orElse("");
	}

	@Override
	public Boolean saveList(List<Dict> dictList) {
		// Lookups cached under this name, such as DictCache's lists for a code, would otherwise
		// keep serving the entries from before the save.
		CacheUtil.clear("blade:dict");
		return saveBatch(dictList);
	}

	@Override
	public List<Dict> getDictSysAndBizList(String codes) {
		List<String> codeList = Func.toStrList(codes);
		List<Dict> result = new ArrayList<>();
		if (codeList.isEmpty()) {
			return result;
		}
		// System entries come first, then business entries copied into Dict, and each half is
		// ordered by sort alone. Take codes "c,cb" where c has three entries and cb only its top
		// row: each dictionary gives three, so six rows are returned.
		result.addAll(list(Wrappers.<Dict>lambdaQuery().in(Dict::getCode, codeList).gt(Dict::getParentId, BladeConstant.TOP_PARENT_ID)
			.orderByAsc(Dict::getSort)));
		dictBizService.list(Wrappers.<DictBiz>lambdaQuery().in(DictBiz::getCode, codeList).gt(DictBiz::getParentId, BladeConstant.TOP_PARENT_ID)
			.orderByAsc(DictBiz::getSort)).forEach(dictBiz -> result.add(BeanUtil.copy(dictBiz, Dict.class)));
		return result;
	}

}
