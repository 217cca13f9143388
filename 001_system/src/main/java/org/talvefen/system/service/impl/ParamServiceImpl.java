/*
 * Reads and writes system parameters by paramKey, using the MyBatis-Plus wrappers inherited from
 * the base service. Both write methods clear the param and sys caches before touching the
 * database. Incoming records that have no id are matched to an existing row with the same key, so
 * writing a known key updates that row instead of adding a second one.
 */
package org.talvefen.system.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.List;

import org.talvefen.core.cache.utils.CacheUtil;
import org.talvefen.core.mp.base.BaseServiceImpl;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.system.entity.Param;
import org.talvefen.system.mapper.ParamMapper;
import org.talvefen.system.service.IParamService;
import org.springframework.stereotype.Service;

/**
 * 服务实现类
 *
 *
 */
@Service
public class ParamServiceImpl extends BaseServiceImpl<ParamMapper, Param> implements IParamService {

	@Override
	public String getValue(String paramKey) {
		Param param = getOne(Wrappers.<Param>query().lambda().eq(Param::getParamKey, paramKey));
		// A missing key gives an empty string rather than null.
		return param == null ? "" : param.getParamValue();
	}

	@Override
	public boolean saveOrUpdateParam(Param param) {
		// A null param, or a blank key or value, returns false without clearing any cache.
		if (param != null && !StringUtil.isBlank(param.getParamKey()) && !StringUtil.isBlank(param.getParamValue())) {
			CacheUtil.clear("blade:param");
			CacheUtil.clear("blade:sys");
			if(param.getId()!=null){
				//修改参数
				return updateById(param);
			}else {
				// With no id, the first row that has the same key gets only its value replaced;
				// the other fields of the incoming param are not written.
				List<Param> list = list(Wrappers.<Param>lambdaQuery().eq(Param::getParamKey,param.getParamKey()));
				if(list==null||list.isEmpty()){
					//保存参数
					return save(param);
				}else {
					//更新参数
					Param pa=  list.get(0);
					pa.setParamValue(param.getParamValue());
					return updateById(pa);
				}

			}


		}
		return false;
	}

	@Override
	public boolean saveOrUpdateParamByBatch(List<Param> paramList) {
		if(paramList!=null&&paramList.size()>0){
			CacheUtil.clear("blade:param");
			CacheUtil.clear("blade:sys");
			paramList.forEach(e->{
				if (e.getId() == null) {
					Param param = getOne(Wrappers.<Param>query().lambda().eq(Param::getParamKey, e.getParamKey()));
					if (param != null) {
						e.setId(param.getId());
					}
				}
			});
			return super.saveOrUpdateBatch(paramList);
		}
		return false;
	}

	@Override
	public String getRemark(String paramKey) {
		Param param = getOne(Wrappers.<Param>query().lambda().eq(Param::getParamKey, paramKey));
		return param == null ? "" : param.getRemark();
	}
}
