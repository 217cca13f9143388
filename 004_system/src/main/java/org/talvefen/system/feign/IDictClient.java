package org.talvefen.system.feign;

import java.util.List;
import java.util.Map;

import org.talvefen.core.tool.api.R;
import org.talvefen.system.entity.Dict;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 系统字典 内部接口, 由系统服务的 DictClient 提供
 */
public interface IDictClient {

	/**
	 * 获取字典值
	 *
	 * @param code    字典编号
	 * @param dictKey 字典键
	 * @return 字典值
	 */
	@GetMapping("/client/dict/get-value")
	R<String> getValue(@RequestParam("code") String code, @RequestParam("dictKey") String dictKey);

	/**
	 * 获取字典项列表
	 *
	 * @param code 字典编号
	 * @return 顶级行之下的字典项
	 */
	@GetMapping("/client/dict/get-list")
	R<List<Dict>> getList(@RequestParam("code") String code);

	/**
	 * 获取系统级、业务级字典集合
	 *
	 * @param codes 字典编号, 逗号分隔
	 * @return 字典项
	 */
	@GetMapping("/client/dict/get-sys-and-biz-list")
	R<List<Dict>> getDictSysAndBizList(@RequestParam("codes") String codes);

	/**
	 * 获取字典值列表(跳过键为-1的项)
	 *
	 * @param code 字典编号
	 * @return 字典值
	 */
	@GetMapping("/client/dict/get-value-list")
	R<List<String>> getValueList(@RequestParam("code") String code);

	/**
	 * 获取 值 -> 键 的映射
	 *
	 * @param code 字典编号
	 * @return 映射
	 */
	@GetMapping("/client/dict/get-value-key-map")
	R<Map<String, String>> getValueKeyMap(@RequestParam("code") String code);

	/**
	 * 获取 键 -> 值 的映射
	 *
	 * @param code 字典编号
	 * @return 映射
	 */
	@GetMapping("/client/dict/get-key-value-map")
	R<Map<String, String>> getKeyValueMap(@RequestParam("code") String code);

}
