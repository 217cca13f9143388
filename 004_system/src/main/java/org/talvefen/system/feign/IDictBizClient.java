package org.talvefen.system.feign;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.talvefen.core.tool.api.R;
import org.talvefen.system.entity.DictBiz;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 业务字典 内部接口, 由系统服务的 DictBizClient 提供
 */
public interface IDictBizClient {

	/**
	 * 获取字典值
	 *
	 * @param code    字典编号
	 * @param dictKey 字典键
	 * @return 字典值
	 */
	@GetMapping("/client/dict-biz/get-value")
	R<String> getValue(@RequestParam("code") String code, @RequestParam("dictKey") String dictKey);

	/**
	 * 获取字典项列表
	 *
	 * @param code 字典编号
	 * @return 顶级行之下的字典项
	 */
	@GetMapping("/client/dict-biz/get-list")
	R<List<DictBiz>> getList(@RequestParam("code") String code);

	/**
	 * 获取字典值列表(跳过键为-1的项)
	 *
	 * @param code 字典编号
	 * @return 字典值
	 */
	@GetMapping("/client/dict-biz/get-value-list")
	R<List<String>> getValueList(@RequestParam("code") String code);

	/**
	 * 获取 值 -> 键 的映射
	 *
	 * @param code 字典编号
	 * @return 映射
	 */
	@GetMapping("/client/dict-biz/get-value-key-map")
	R<Map<String, String>> getValueKeyMap(@RequestParam("code") String code);

	/**
	 * 获取 键 -> 值 的映射
	 *
	 * @param code 字典编号
	 * @return 映射
	 */
	@GetMapping("/client/dict-biz/get-key-value-map")
	R<Map<String, String>> getKeyValueMap(@RequestParam("code") String code);

	/**
	 * 按主键批量更新
	 *
	 * @param bizColl 字典项
	 * @return 是否成功
	 */
	@PostMapping("/client/dict-biz/update-batch")
	R<Boolean> updateBatch(@RequestBody Collection<DictBiz> bizColl);

}
