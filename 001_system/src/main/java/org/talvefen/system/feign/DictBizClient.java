/*
 * Serves IDictBizService over GET and POST endpoints under /client/dict-biz, passing each result
 * to R.data. The list and map endpoints reshape service.getList(code) and drop entries whose
 * dictKey is "-1". Only save and updateBatch clear the "blade:dict" cache; saveList just delegates
 * to the service.
 */
package org.talvefen.system.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import lombok.AllArgsConstructor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.tenant.annotation.NonDS;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.constant.BladeConstant;
import org.talvefen.system.entity.DictBiz;
import org.talvefen.system.service.IDictBizService;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 字典表 业务字典 API接口
 *
 */
@NonDS
@ApiIgnore
@RestController
@AllArgsConstructor
public class DictBizClient implements IDictBizClient {

	/**
	 * Filled through the constructor that Lombok's AllArgsConstructor generates.
	 */
	private final IDictBizService service;

	@GetMapping("/client/dict-biz/get-by-id")
	public R<DictBiz> getById(Long id) {
		return R.data(service.getById(id));
	}

	@Override
	@GetMapping("/client/dict-biz/get-value")
	public R<String> getValue(String code, String dictKey) {
		return R.data(service.getValue(code, dictKey));
	}

	@Override
	@GetMapping("/client/dict-biz/get-list")
	public R<List<DictBiz>> getList(String code) {
		return R.data(service.getList(code));
	}

	@PostMapping("/client/dict-biz/save-list")
	public R<Boolean> saveList(@RequestBody List<DictBiz> dictList) {
		return R.data(service.saveList(dictList));
	}

	@PostMapping("/client/dict-biz/save")
	public R<DictBiz> save(DictBiz dict) {
		//调用删除缓存的功能
		CacheUtil.clear("blade:dict");
		// Only top-level entries, whose parentId equals TOP_PARENT_ID, are read, whatever parent
		// the new dict has.
		List<DictBiz> parentList = this.service.list(Wrappers.<DictBiz>lambdaQuery()
			.eq(DictBiz::getParentId, BladeConstant.TOP_PARENT_ID)
		);
		int sort = 0;
		if (parentList != null && parentList.size() > 0) {
			// A descending sort puts the largest sort value first. For example, top-level sorts 0,
			// 3 and 1 give 3, so the new entry gets 4; with no top-level entries it gets 0.
			List<DictBiz> collect = parentList.stream().sorted((a, b) -> b.getSort().compareTo(a.getSort())).collect(Collectors.toList());
			sort = collect.get(0).getSort() + 1;
		}
		// This overrides any sort value the caller sent.
		dict.setSort(sort);
		this.service.save(dict);
		return R.data(dict);
	}

	@Override
	@GetMapping("/client/dict-biz/get-value-list")
	public R<List<String>> getValueList(String code) {
		List<String> dictList = new ArrayList<>();
		List<DictBiz> list = service.getList(code);
		// A null or empty list yields an empty list rather than null.
		if (list != null && list.size() > 0) {
			for (DictBiz dict : list) {
				// 跳过键为-1的项
				if ("-1".equals(dict.getDictKey())) {
					continue;
				}
				// Values keep the order in which service.getList returned the entries.
				dictList.add(dict.getDictValue());
			}
		}
		return R.data(dictList);
	}

	/**
	 * 根据字典编码获取字典值，将翻译值作为键，key作为值返回
	 */
	@Override
	@GetMapping("/client/dict-biz/get-value-key-map")
	public R<Map<String, String>> getValueKeyMap(String code) {
		Map<String, String> map = new HashMap<>();
		List<DictBiz> list = service.getList(code);
		if (list != null && list.size() > 0) {
			for (DictBiz dict : list) {
				// 跳过键为-1的项
				if ("-1".equals(dict.getDictKey())) {
					continue;
				}
				// Values become keys, so when two entries share a dictValue, the dictKey of the
				// later one in list order wins.
				map.put(dict.getDictValue(), dict.getDictKey());
			}
		}
		return R.data(map);
	}

	/**
	 * 根据字典编码获取字典值，将key作为键，将翻译值作为值返回
	 */
	@Override
	@GetMapping("/client/dict-biz/get-key-value-map")
	public R<Map<String, String>> getKeyValueMap(String code) {
		Map<String, String> map = new HashMap<>();
		List<DictBiz> list = service.getList(code);
		if (list != null && list.size() > 0) {
			for (DictBiz dict : list) {
				// 跳过键为-1的项
				if ("-1".equals(dict.getDictKey())) {
					continue;
				}
				// If a dictKey repeats, HashMap.put keeps the value of the last such entry.
				map.put(dict.getDictKey(), dict.getDictValue());
			}
		}
		return R.data(map);
	}

	@GetMapping("/client/dict-biz/list-by-code")
	public R<List<DictBiz>> listByCode(@RequestParam("codeColl") Collection<String> codeColl) {
		// Matches entries whose code is in codeColl, which are not deleted, and whose parentId is
		// above TOP_PARENT_ID, which excludes the top-level entries.
		LambdaQueryWrapper<DictBiz> queryWrapper = Wrappers.<DictBiz>lambdaQuery()
			.in(DictBiz::getCode, codeColl)
			.eq(DictBiz::getIsDeleted, 0)
			.gt(DictBiz::getParentId, BladeConstant.TOP_PARENT_ID);
		return R.data(service.list(queryWrapper));
	}

	@Override
	@PostMapping("/client/dict-biz/update-batch")
	public R<Boolean> updateBatch(@RequestBody Collection<DictBiz> bizColl) {
		// The cache is cleared after the update, whatever boolean the update returns.
		boolean data = service.updateBatchById(bizColl);
		// 调用删除缓存的功能
		CacheUtil.clear("blade:dict");
		return R.data(data);
	}
}
