/*
 * Blank checks go through Spring's hasText, and joins default to commas.
 */
package org.talvefen.core.tool.utils;

import java.util.Collection;

import org.springframework.util.StringUtils;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: string helpers.
 */
public class StringUtil {

	public static boolean isBlank(CharSequence cs) {
		return !StringUtils.hasText(cs);
	}

	public static boolean isNotBlank(CharSequence cs) {
		return StringUtils.hasText(cs);
	}

	public static boolean isEmpty(Object str) {
		return str == null || "".equals(str);
	}

	public static String join(Collection<?> coll, String delimiter) {
		return StringUtils.collectionToDelimitedString(coll, delimiter);
	}

	public static String join(Collection<?> coll) {
		return join(coll, ",");
	}
}
