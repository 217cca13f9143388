/*
 * Receives parsed rows from the Excel import support and hands each list to
 * IUserService.importUser, together with a flag fixed at construction.
 */
package org.talvefen.system.user.excel;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.talvefen.core.excel.support.ExcelImporter;
import org.talvefen.system.user.service.IUserService;

/**
 * 用户导入
 */
@RequiredArgsConstructor
public class UserImporter implements ExcelImporter<UserExcel> {
	private final IUserService service;
	/**
	 * Set once by the constructor and passed unchanged on every save call.
	 */
	private final Boolean isCovered;

	@Override
	public void save(List<UserExcel> data) {
		service.importUser(data, isCovered);
	}

}
