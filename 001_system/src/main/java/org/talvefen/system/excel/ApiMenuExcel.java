/*
 * Row model for EasyExcel reading or writing API-to-menu links. Each String field is filled from,
 * or written under, the column whose header text its ExcelProperty gives, with columns 30 wide and
 * rows 20 (header) and 18 (content) high.
 */
package org.talvefen.system.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.alibaba.excel.annotation.write.style.ContentRowHeight;
import com.alibaba.excel.annotation.write.style.HeadRowHeight;
import lombok.Data;

import java.io.Serializable;

/**
 * 接口菜单Excel实体类
 *
 */
@Data
@ColumnWidth(30)
@HeadRowHeight(20)
@ContentRowHeight(18)
public class ApiMenuExcel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 接口ID
	 */
	@ExcelProperty("接口ID")
	private String apiPathId;

	/**
	 * 菜单ID
	 */
	@ExcelProperty("菜单ID")
	private String menuId;

	/**
	 * 菜单类型
	 */
	@ExcelProperty("菜单类型")
	private String menuType;

}
