/*
 * Fixes the callback's raw server data type to a byte array.
 */
package com.ex.android.http.task.callback;

public interface ByteArrayCallback<T> extends TaskCallback<byte[], T> {

}
