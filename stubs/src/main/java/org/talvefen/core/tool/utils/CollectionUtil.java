package org.talvefen.core.tool.utils;

import java.util.Collection;

import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: collection helpers.
 */
public class CollectionUtil {

	public static boolean isEmpty(Collection<?> coll) {
		return CollectionUtils.isEmpty(coll);
	}

	public static boolean isNotEmpty(Collection<?> coll) {
		return !isEmpty(coll);
	}

	public static <T> boolean contains(T[] array, T element) {
		return ObjectUtils.containsElement(array, element);
	}
}
