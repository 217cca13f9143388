/*
 * A row of blade_api_path describing one registered endpoint: its name, address, resource code and
 * owning tenant. requestMethod and apiType are keys into the request_method and api_scope_type
 * dictionaries, and isEnable is a string flag. ApiMenu rows refer to it by apiPathId.
 */
package org.talvefen.system.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.core.mp.base.BaseEntity;

/**
 * 接口管理表实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("blade_api_path")
public class ApiPath extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 接口名称
	 */
	private String apiName;
	/**
	 * 接口地址
	 */
	private String apiPath;
	/**
	 * 请求方式(字典 request_method 的键)
	 */
	private String requestMethod;
	/**
	 * 资源编号
	 */
	private String resourceCode;
	/**
	 * 接口类型(字典 api_scope_type 的键)
	 */
	private String apiType;
	/**
	 * 业务归属
	 */
	private String serviceType;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 是否可用: 1 可用
	 */
	private String isEnable;
	/**
	 * 租户ID
	 */
	private String tenantId;

}
