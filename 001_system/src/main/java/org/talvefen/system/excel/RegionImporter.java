/*
 * Hands each batch of parsed RegionExcel rows straight to IRegionService.importRegion, along with
 * the isCovered flag fixed at construction, so all batches of one import share the same flag.
 */
package org.talvefen.system.excel;

import java.util.List;

import org.talvefen.core.excel.support.ExcelImporter;
import org.talvefen.system.service.IRegionService;

/**
 * @className RegionImporter
 * @description 区域 excel导入方法.
 **/
public class RegionImporter implements ExcelImporter<RegionExcel> {

	private final IRegionService service;
	/**
	 * Passed through unchanged on every call; a null Boolean reaches importRegion as null.
	 */
	private final Boolean isCovered;

	public RegionImporter(IRegionService service, Boolean isCovered) {
		this.service = service;
		this.isCovered = isCovered;
	}

	/**
	 * 批量保存数据
	 *
	 * @param regionList 每个sheet的数据
	 */
	@Override
	public void save(List<RegionExcel> regionList) {
		service.importRegion(regionList, this.isCovered);

	}
}
