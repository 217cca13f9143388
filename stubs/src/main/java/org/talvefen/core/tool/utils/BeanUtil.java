package org.talvefen.core.tool.utils;

import org.springframework.beans.BeanUtils;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: bean copying.
 */
public class BeanUtil {

	/**
	 * A new instance of the class with the source's properties of the same name; null for a null source.
	 */
	public static <T> T copy(Object source, Class<T> clazz) {
		if (source == null) {
			return null;
		}
		T target = BeanUtils.instantiateClass(clazz);
		BeanUtils.copyProperties(source, target);
		return target;
	}
}
