/*
 * A row of blade_region keyed by its code. With IdType.INPUT, MyBatis-Plus generates nothing, so
 * the code must be set before insert. parentCode points to the parent region, and level gives its
 * depth.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 行政区划实体类, 以区划编号为主键
 */
@Data
@TableName("blade_region")
public class Region implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 区划编号
	 */
	@TableId(value = "code", type = IdType.INPUT)
	private String code;
	/**
	 * 父区划编号
	 */
	private String parentCode;
	/**
	 * 区划名称
	 */
	private String name;
	/**
	 * 层级
	 */
	private Integer level;

}
