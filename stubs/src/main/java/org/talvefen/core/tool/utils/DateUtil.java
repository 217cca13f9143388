package org.talvefen.core.tool.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: date helpers.
 */
public class DateUtil {

	public static Date now() {
		return new Date();
	}

	/**
	 * The current time as yyyyMMddHHmmss.
	 */
	public static String time() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(now());
	}
}
