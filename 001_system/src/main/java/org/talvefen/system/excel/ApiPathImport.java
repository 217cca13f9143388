package org.talvefen.system.excel;

import java.util.List;
import java.util.Map;

import org.talvefen.core.excel.support.ExcelImporter;
import org.talvefen.system.service.IApiPathService;

/**
 * 接口资源Excel导入监听器
 *
 */
public class ApiPathImport implements ExcelImporter<ApiPathExcel> {

	private final IApiPathService apiPathService;

	/**
	 * 保存定时任务标识
	 */
	public String scheduleKey;

	/**
	 * 批量保存数据
	 *
	 * @param excel 导入的数据
	 */
	@Override
	public void save(List<ApiPathExcel> excel) {
		// This runs once per batch. Only a result that contains redisKey replaces this import's
		// scheduleKey.
		Map<String, Object> resultMap = this.apiPathService.importExcel(excel);
		if(resultMap.containsKey("redisKey")){
			this.scheduleKey = resultMap.get("redisKey").toString();
		}
	}

	public ApiPathImport(IApiPathService apiPathService) {
		this.apiPathService = apiPathService;
	}
}
