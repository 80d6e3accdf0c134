/*
 * Returns a class name in source form, so a two-dimensional int array becomes "int[][]" instead of
 * "[[I".
 */
package com.rentefen.core.util;

public class ClassTypeUtil {

	public static String getTypeName(Class<?> type) {
		if (type.isArray()) {
			int depth = 0;
			Class<?> t = type;
			try {
				// Counts the array dimensions while unwrapping to the element type; any throwable
				// falls back to getName().
				while (t.isArray()) {
					++depth;
					t = t.getComponentType();
				}
				StringBuffer sb = new StringBuffer();
				sb.append(t.getName());
				for (int i = 0; i < depth; ++i) {
					sb.append("[]");
				}
				return sb.toString();
			} catch (Throwable e) {
			}
		}
		return type.getName();
	}
}
