/*
 * Maps one blade_user row. The id comes from BaseEntity, since no id is declared here. roleId and
 * deptId are comma-separated lists that the service merges and matches by whole entry, and the
 * departments also live as UserDept rows. userType holds a UserEnum category, and firstLogin holds
 * -1 or 0.
 */
package org.talvefen.system.user.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

/**
 * 用户实体类
 *
 */
@Data
@TableName("blade_user")
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "User对象", description = "用户")
public class User extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "租户ID")
	private String tenantId;
	@ApiModelProperty(value = "账号")
	private String account;
	@ApiModelProperty(value = "密码")
	private String password;
	@ApiModelProperty(value = "昵称")
	private String name;
	@ApiModelProperty(value = "真名")
	private String realName;
	@ApiModelProperty(value = "头像")
	private String avatar;
	@ApiModelProperty(value = "邮箱")
	private String email;
	/**
	 * Besides the account, the multiple-account lookup matches on this field.
	 */
	@ApiModelProperty(value = "手机")
	private String phone;
	/**
	 * 角色id，逗号分隔
	 */
	@ApiModelProperty(value = "角色id")
	private String roleId;
	/**
	 * 部门id，逗号分隔
	 */
	@ApiModelProperty(value = "部门id")
	private String deptId;
	/**
	 * 用户平台，见 UserEnum
	 */
	@ApiModelProperty(value = "用户平台")
	private Integer userType;
	/**
	 * 首次登录：-1 尚未登录过，0 已登录过
	 */
	@ApiModelProperty(value = "首次登录")
	private Integer firstLogin;

}
