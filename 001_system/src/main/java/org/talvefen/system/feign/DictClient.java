/*
 * Serves IDictService over GET and POST endpoints under /client/dict, passing each result to
 * R.data. The list and map endpoints rebuild service.getList(code) and skip entries whose dictKey
 * is "-1". save clears the "blade:dict" cache and gives the new entry the next sort number after
 * the top-level entries. The remaining endpoints delegate directly.
 */
package org.talvefen.system.feign;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import lombok.AllArgsConstructor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.tenant.annotation.NonDS;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.constant.BladeConstant;
import org.talvefen.system.entity.Dict;
import org.talvefen.system.service.IDictService;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 字典表 API接口
 *
 */
@NonDS
@ApiIgnore
@RestController
@AllArgsConstructor
public class DictClient implements IDictClient {

	private final IDictService service;

	@GetMapping("/client/dict/get-by-id")
	public R<Dict> getById(Long id) {
		return R.data(service.getById(id));
	}

	@Override
	@GetMapping("/client/dict/get-value")
	public R<String> getValue(String code, String dictKey) {
		return R.data(service.getValue(code, dictKey));
	}

	@Override
	@GetMapping("/client/dict/get-list")
	public R<List<Dict>> getList(String code) {
		return R.data(service.getList(code));
	}

	@PostMapping("/client/dict/save-list")
	public R<Boolean> saveList(@RequestBody List<Dict> dictList) {
		return R.data(service.saveList(dictList));
	}

	@PostMapping("/client/dict/save")
	public R<Dict> save(Dict dict) {
		//调用删除缓存的功能
		CacheUtil.clear("blade:dict");
		// The sort is computed only from top-level entries, those with parentId equal to
		// TOP_PARENT_ID.
		List<Dict> parentList = this.service.list(Wrappers.<Dict>lambdaQuery()
			.eq(Dict::getParentId, BladeConstant.TOP_PARENT_ID)
		);
		int sort = 0;
		if (parentList != null && parentList.size() > 0) {
			// Sorting descending makes the first element the maximum. For example, sorts 2, 5 and
			// 4 yield 6 for the new entry, and an empty top level yields 0.
			List<Dict> collect = parentList.stream().sorted((a, b) -> b.getSort().compareTo(a.getSort())).collect(Collectors.toList());
			sort = collect.get(0).getSort() + 1;
		}
		// This replaces whatever sort the caller supplied before the entry is saved.
		dict.setSort(sort);
		this.service.save(dict);
		return R.data(dict);
	}

	/**
	 * 获取系统级、业务级字典集合，通过字典代码集合
	 *
	 * @param codes 字典编码集合
	 */
	@Override
	@GetMapping("/client/dict/get-sys-and-biz-list")
	public R<List<Dict>> getDictSysAndBizList(String codes) {
		// The codes string is handed to the service exactly as received.
		return R.data(service.getDictSysAndBizList(codes));
	}

	/**
	 * 根据字典编码获取字典值
	 */
	@Override
	@GetMapping("/client/dict/get-value-list")
	public R<List<String>> getValueList(String code) {
		List<String> dictList = new ArrayList<>();
		List<Dict> list = service.getList(code);
		// When the service returns null or no entries, the result is an empty list.
		if (list != null && list.size() > 0) {
			for (Dict dict : list) {
				// 跳过键为-1的项
				if ("-1".equals(dict.getDictKey())) {
					continue;
				}
				dictList.add(dict.getDictValue());
			}
		}
		return R.data(dictList);
	}

	/**
	 * 根据字典编码获取字典值，将翻译值作为键，key作为值返回
	 */
	@Override
	@GetMapping("/client/dict/get-value-key-map")
	public R<Map<String, String>> getValueKeyMap(String code) {
		Map<String, String> map = new HashMap<>();
		List<Dict> list = service.getList(code);
		if (list != null && list.size() > 0) {
			for (Dict dict : list) {
				// 跳过键为-1的项
				if ("-1".equals(dict.getDictKey())) {
					continue;
				}
				// Because each dictValue becomes the key, entries with equal values leave only the
				// last one's dictKey.
				map.put(dict.getDictValue(), dict.getDictKey());
			}
		}
		return R.data(map);
	}

	/**
	 * 根据字典编码获取字典值，将key作为键，将翻译值作为值返回
	 */
	@Override
	@GetMapping("/client/dict/get-key-value-map")
	public R<Map<String, String>> getKeyValueMap(String code) {
		Map<String, String> map = new HashMap<>();
		List<Dict> list = service.getList(code);
		if (list != null && list.size() > 0) {
			for (Dict dict : list) {
				// 跳过键为-1的项
				if ("-1".equals(dict.getDictKey())) {
					continue;
				}
				// When a dictKey repeats, the later entry's value overwrites the earlier one.
				map.put(dict.getDictKey(), dict.getDictValue());
			}
		}
		return R.data(map);
	}

}
