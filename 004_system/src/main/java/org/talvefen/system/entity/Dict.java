/*
 * The system dictionary in blade_dict, stored as a tree. A parentId of 0 marks a dictionary's top
 * row, and child rows hold dictKey and dictValue pairs, as used by ApiPath.requestMethod.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

/**
 * 系统字典实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("blade_dict")
public class Dict extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 父主键, 0 为字典的顶级行
	 */
	private Long parentId;
	/**
	 * 字典码
	 */
	private String code;
	/**
	 * 字典值
	 */
	private String dictKey;
	/**
	 * 字典名称
	 */
	private String dictValue;
	/**
	 * 排序
	 */
	private Integer sort;
	/**
	 * 备注
	 */
	private String remark;

}
