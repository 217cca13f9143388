package org.talvefen.system.service;

import java.util.List;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.Dict;

/**
 * 系统字典服务接口
 */
public interface IDictService extends BaseService<Dict> {

	/**
	 * 获取字典编号顶级行之下的字典项, 按排序
	 *
	 * @param code 字典编号
	 * @return 字典项
	 */
	List<Dict> getList(String code);

	/**
	 * 获取字典值
	 *
	 * @param code    字典编号
	 * @param dictKey 字典键
	 * @return 字典值, 没有时为空串
	 */
	String getValue(String code, String dictKey);

	/**
	 * 批量保存
	 *
	 * @param dictList 字典项
	 * @return 是否成功
	 */
	Boolean saveList(List<Dict> dictList);

	/**
	 * 获取这些字典编号在系统字典与业务字典中的字典项
	 *
	 * @param codes 字典编号, 逗号分隔
	 * @return 字典项
	 */
	List<Dict> getDictSysAndBizList(String codes);

}
