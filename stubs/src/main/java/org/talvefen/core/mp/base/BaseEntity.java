package org.talvefen.core.mp.base;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: the base of the entities, with audit fields and the logic-delete flag.
 */
@Data
public class BaseEntity implements Serializable {

	@TableId(type = IdType.ASSIGN_ID)
	private Long id;

	@TableField(fill = FieldFill.INSERT)
	private Long createUser;

	private Long createDept;

	@TableField(fill = FieldFill.INSERT)
	private Date createTime;

	@TableField(fill = FieldFill.INSERT_UPDATE)
	private Long updateUser;

	@TableField(fill = FieldFill.INSERT_UPDATE)
	private Date updateTime;

	@TableField(fill = FieldFill.INSERT)
	private Integer status;

	/**
	 * 0 present, 1 deleted
	 */
	@TableLogic
	@TableField(fill = FieldFill.INSERT)
	private Integer isDeleted;
}
