package org.talvefen.system.service;

import java.util.List;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.DictBiz;

/**
 * 业务字典服务接口
 */
public interface IDictBizService extends BaseService<DictBiz> {

	/**
	 * 获取字典编号顶级行之下的字典项, 按排序
	 *
	 * @param code 字典编号
	 * @return 字典项
	 */
	List<DictBiz> getList(String code);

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
	Boolean saveList(List<DictBiz> dictList);

}
