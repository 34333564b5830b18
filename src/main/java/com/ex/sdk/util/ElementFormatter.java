/*
 * Converts one list element into the text that ListUtils.join writes for it.
 */
package com.ex.sdk.util;

public interface ElementFormatter<T> {
	String format(T element);
}
