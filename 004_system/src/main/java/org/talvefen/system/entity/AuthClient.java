/*
 * A row of blade_client describing one client application: its id and secret, scope, grant types
 * and redirect address. It also holds the lifetimes of access and refresh tokens, both in seconds.
 * The id comes from BaseEntity.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

/**
 * 应用(客户端)实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("blade_client")
public class AuthClient extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 客户端ID
	 */
	private String clientId;
	/**
	 * 客户端密钥
	 */
	private String clientSecret;
	/**
	 * 授权范围
	 */
	private String scope;
	/**
	 * 授权类型
	 */
	private String authorizedGrantTypes;
	/**
	 * 回调地址
	 */
	private String webServerRedirectUri;
	/**
	 * 令牌过期秒数
	 */
	private Integer accessTokenValidity;
	/**
	 * 刷新令牌过期秒数
	 */
	private Integer refreshTokenValidity;

}
