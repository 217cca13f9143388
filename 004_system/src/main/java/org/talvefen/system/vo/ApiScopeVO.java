/*
 * Adds no fields to ApiScope, so Lombok equality and hashing rest entirely on ApiScope's.
 */
package org.talvefen.system.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.system.entity.ApiScope;

/**
 * 接口权限视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApiScopeVO extends ApiScope {

	private static final long serialVersionUID = 1L;

}
