/*
 * Maps a row of blade_tenant: a tenant with contact details and an expiry time. It is keyed by its
 * string tenantId, which is separate from the inherited numeric id, and Role rows carry that same
 * string.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

import java.util.Date;

/**
 * 租户实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("blade_tenant")
public class Tenant extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 租户ID
	 */
	private String tenantId;
	/**
	 * 租户名称
	 */
	private String tenantName;
	/**
	 * 联系人
	 */
	private String linkman;
	/**
	 * 联系电话
	 */
	private String contactNumber;
	/**
	 * 过期时间
	 */
	private Date expireTime;

}
