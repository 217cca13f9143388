/*
 * Carries a tenant ID and the list of apps granted to that tenant, serializable and with
 * Lombok-generated accessors.
 */
package org.talvefen.system.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 租户应用授权数据传输对象
 */
@Data
public class TenantAppDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value = "租户ID")
	private String tenantId;
	@ApiModelProperty(value = "授权应用")
	private List<GrantApp> grantApp;

	/**
	 * One grant entry pairing a business-platform client ID with an app ID; being static, it is
	 * built without a TenantAppDTO instance.
	 */
	@Data
	public static class GrantApp implements Serializable {
		@ApiModelProperty(value = "业务平台ID")
		private String clientId;
		@ApiModelProperty(value = "应用ID")
		private Long appId;
	}
}
