/*
 * Stores links between API paths and menus: a paged search that turns the keyword into a %
 * wildcard pattern before the mapper query, a transactional single delete, and a spreadsheet
 * import. The import converts each sheet row to an ApiMenu, saves them all in one batch and
 * records a status line in Redis for five minutes. It returns the Redis key together with the
 * batch result, so the status can be read back after the call.
 */
package org.talvefen.system.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.talvefen.core.redis.cache.BladeRedis;
import org.talvefen.core.secure.utils.AuthUtil;
import org.talvefen.core.tool.utils.CollectionUtil;
import org.talvefen.system.entity.ApiMenu;
import org.talvefen.system.excel.ApiMenuExcel;
import org.talvefen.system.mapper.ApiMenuMapper;
import org.talvefen.system.service.IApiMenuService;
import org.talvefen.system.util.RedisCacheUtils;
import org.talvefen.system.vo.ApiMenuVO;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Api菜单关联服务实现类
 *
 */
@Service
public class ApiMenuServiceImpl extends ServiceImpl<ApiMenuMapper, ApiMenu> implements IApiMenuService {

	@Override
	public IPage<ApiMenuVO> selectApiMenuPage(IPage<ApiMenuVO> page, ApiMenuVO apiMenu) {
		// Blank keywords are left untouched; otherwise the VO passed in is changed in place, e.g.
		// abc becomes %abc%.
		if (StrUtil.isNotBlank(apiMenu.getQueryKey())) {
			apiMenu.setQueryKey("%" + apiMenu.getQueryKey() + "%");
		}
		return page.setRecords(baseMapper.selectApiMenuPage(page, apiMenu));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean deleteById(Long id) {
		return this.removeById(id);
	}

	/**
	 * 导入api菜单关联关系
	 *
	 * @param apiMenuExcelList
	 * @return
	 */
	@Override
	public Map<String, Object> importData(List<ApiMenuExcel> apiMenuExcelList) {

		List<ApiMenu> saveList = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(apiMenuExcelList)) {
			for (ApiMenuExcel apiMenuExcel : apiMenuExcelList) {
				ApiMenu apiMenu = new ApiMenu();
				// Long.valueOf throws NumberFormatException on a non-numeric id, which stops the
				// loop before saveBatch runs, so nothing from the file is saved.
				apiMenu.setApiPathId(Long.valueOf(apiMenuExcel.getApiPathId()));
				apiMenu.setMenuId(Long.valueOf(apiMenuExcel.getMenuId()));
				apiMenu.setMenuType(apiMenuExcel.getMenuType());
				saveList.add(apiMenu);
			}
		}

		boolean isSuccess = this.saveBatch(saveList);

		int allSize = apiMenuExcelList.size();
		int saveSize = saveList.size();
		int existSize = allSize-saveSize;

		BladeRedis redisCache = RedisCacheUtils.getBladeRedis();
		String redisKeyScheduleValue = "导入状态:{}, 已处理条数:{}, 本次导入条数: {}, 重复或已存在条数: {}";
		String value = StrUtil.format(redisKeyScheduleValue, "1", allSize, saveSize, existSize);
		// The key joins the current user id and the current millisecond, and the entry expires
		// after 300 seconds.
		String redisKey = "import:system:apimenu:" + AuthUtil.getUserId() + ":schedule:" + System.currentTimeMillis();
		redisCache.setEx(redisKey, value, 300L);

		Map<String, Object> resultMap = new HashMap<>();
		resultMap.put("redisKey", redisKey);
		resultMap.put("isSuccess", isSuccess);
		return resultMap;
	}
}
