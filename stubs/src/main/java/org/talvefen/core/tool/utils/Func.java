package org.talvefen.core.tool.utils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.util.ObjectUtils;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: general helpers.
 */
public class Func {

	public static boolean isNull(Object obj) {
		return obj == null;
	}

	public static boolean notNull(Object obj) {
		return obj != null;
	}

	public static boolean isEmpty(Object obj) {
		return ObjectUtils.isEmpty(obj) || (obj instanceof CharSequence && StringUtil.isBlank((CharSequence) obj));
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	public static boolean hasEmpty(Object... objs) {
		return Arrays.stream(objs).anyMatch(Func::isEmpty);
	}

	/**
	 * The comma-separated values, trimmed, blanks left out.
	 */
	public static List<String> toStrList(String str) {
		return str == null ? new java.util.ArrayList<>() : Arrays.stream(str.split(",")).map(String::trim)
			.filter(s -> !s.isEmpty()).collect(Collectors.toList());
	}

	public static String[] toStrArray(String str) {
		return toStrList(str).toArray(new String[0]);
	}

	public static List<Long> toLongList(String str) {
		return toStrList(str).stream().map(Long::valueOf).collect(Collectors.toList());
	}

	/**
	 * The value as an int, -1 when it is null or not a number.
	 */
	public static int toInt(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static String toStr(Object value) {
		return value == null ? null : String.valueOf(value);
	}
}
