/*
 * One named setting in blade_param, where paramKey identifies the entry and paramValue holds its
 * value. Unlike Post or Dept, it has no tenant column.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

/**
 * 参数实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("blade_param")
public class Param extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 参数名
	 */
	private String paramName;
	/**
	 * 参数键
	 */
	private String paramKey;
	/**
	 * 参数值
	 */
	private String paramValue;
	/**
	 * 备注
	 */
	private String remark;

}
