/*
 * One user-department pair in blade_user_dept. The service keeps these rows in step with
 * User.deptId, and removing a user removes its rows.
 */
package org.talvefen.system.user.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户部门实体类
 *
 */
@Data
@TableName("blade_user_dept")
public class UserDept implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With ASSIGN_ID, MyBatis-Plus fills the id on insert when it is null.
	 */
	@TableId(value = "id", type = IdType.ASSIGN_ID)
	private Long id;
	private Long userId;
	private Long deptId;

}
