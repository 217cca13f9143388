/*
 * Links a third-party identity, matched by tenant, uuid and source, to a local user. A lookup of
 * an unknown identity inserts a row with userId left null.
 */
package org.talvefen.system.user.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;

/**
 * 第三方登录实体类
 *
 */
@Data
@TableName("blade_user_oauth")
public class UserOauth implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With ASSIGN_ID, MyBatis-Plus fills the id on insert when it is null.
	 */
	@TableId(value = "id", type = IdType.ASSIGN_ID)
	private Long id;
	private String tenantId;
	/**
	 * 第三方系统用户ID
	 */
	private String uuid;
	/**
	 * 绑定的用户ID，未绑定时为空
	 */
	private Long userId;
	private String username;
	private String nickname;
	private String avatar;
	private String email;
	/**
	 * 用户来源
	 */
	private String source;

}
