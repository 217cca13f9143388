package org.talvefen.core.excel.util;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.read.listener.PageReadListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;
import org.talvefen.core.excel.support.ExcelImporter;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: Excel export and import with EasyExcel.
 */
public class ExcelUtil {

	/**
	 * Writes the rows to the response as an .xlsx attachment.
	 */
	public static <T> void export(HttpServletResponse response, String fileName, String sheetName, List<T> dataList, Class<T> clazz) {
		try {
			response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			response.setCharacterEncoding("utf-8");
			String name = URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+", "%20");
			response.setHeader("Content-Disposition", "attachment;filename*=utf-8''" + name + ".xlsx");
			EasyExcel.write(response.getOutputStream(), clazz).sheet(sheetName).doWrite(dataList);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Reads the first sheet and hands its rows to the importer in batches.
	 */
	public static <T> void save(MultipartFile file, ExcelImporter<T> importer, Class<T> clazz) {
		try {
			EasyExcel.read(file.getInputStream(), clazz, new PageReadListener<T>(importer::save)).sheet().doRead();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
