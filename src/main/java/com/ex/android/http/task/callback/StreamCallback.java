/*
 * Fixes the callback's raw server data type to an input stream.
 */
package com.ex.android.http.task.callback;

import java.io.InputStream;

public interface StreamCallback<T> extends TaskCallback<InputStream, T> {
    
}
