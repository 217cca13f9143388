package org.talvefen.core.excel.support;

import java.util.List;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: receives the rows of an imported sheet.
 */
public interface ExcelImporter<T> {

	void save(List<T> data);
}
