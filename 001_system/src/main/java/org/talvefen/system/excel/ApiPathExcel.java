/*
 * Row model for EasyExcel import or export of API resources. Columns are matched by header text,
 * not by field name, so renaming a field leaves the sheet layout unchanged.
 */
package org.talvefen.system.excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.alibaba.excel.annotation.write.style.ContentRowHeight;
import com.alibaba.excel.annotation.write.style.HeadRowHeight;
import lombok.Data;

import java.io.Serializable;

/**
 * 接口资源Excel实体类
 *
 */
@Data
@ColumnWidth(30)
@HeadRowHeight(20)
@ContentRowHeight(18)
public class ApiPathExcel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 接口名称
	 */
	@ExcelProperty("接口名称")
	private String apiName;

	/**
	 * 接口路径
	 */
	@ExcelProperty("接口地址")
	private String apiPath;

	/**
	 * 请求方式
	 */
	@ExcelProperty("请求方式")
	private String requestMethod;

	/**
	 * 资源编号
	 */
	@ExcelProperty("资源编号")
	private String resourceCode;

	/**
	 * 接口类型
	 */
	@ExcelProperty("接口类型")
	private String apiType;

	/**
	 * 业务归属
	 */
	@ExcelProperty("业务归属")
	private String serviceType;

	/**
	 * 描述
	 */
	@ExcelProperty("备注")
	private String remark;

}
