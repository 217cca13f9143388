package org.talvefen.system.service;

import java.util.List;

import org.talvefen.core.mp.base.BaseService;
import org.talvefen.system.entity.Param;

/**
 * 参数配置信息表服务接口
 */
public interface IParamService extends BaseService<Param> {

    /**
     * 获取参数值
     *
     * @param key 参数键名
     * @return 参数值
     */
    String getValue(String key);

    /**
     * 保存或更新参数
     *
     * @param param 参数对象
     * @return 是否成功
     */
    boolean saveOrUpdateParam(Param param);

    /**
     * 批量保存或更新参数
     *
     * @param params 参数列表
     * @return 是否成功
     */
    boolean saveOrUpdateParamByBatch(List<Param> params);

    /**
     * 获取参数备注
     *
     * @param key 参数键名
     * @return 备注内容
     */
    String getRemark(String key);
}
