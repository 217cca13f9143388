package org.talvefen.system.excel;

import java.util.List;
import java.util.Map;

import org.talvefen.core.excel.support.ExcelImporter;
import org.talvefen.system.service.IApiMenuService;

/**
 * 接口菜单关联Excel 导入监听器
 *
 */
public class ApiMenuImport implements ExcelImporter<ApiMenuExcel> {

	private final IApiMenuService apiMenuService;

	/**
	 * 保存定时任务标识
	 */
	public String scheduleKey;

	@Override
	public void save(List<ApiMenuExcel> data) {
		Map<String, Object> resultMap = this.apiMenuService.importData(data);
		if(resultMap.containsKey("redisKey")){
			// Each import has its own importer, so the key is this import's last redisKey.
			this.scheduleKey = resultMap.get("redisKey").toString();
		}
	}

	public ApiMenuImport(IApiMenuService apiMenuService) {
		this.apiMenuService = apiMenuService;
	}

}
