/*
 * Do-nothing base for string-based callbacks: every lifecycle hook is empty, cache saving is
 * refused, and onTaskResponse casts the raw source to String and passes it to parse, which
 * subclasses override; if parse is not overridden it returns null.
 */
package com.ex.android.http.task.callback;

import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Http请求（回调）
 *
 * @param <T> T表示：请求返回数据（解析后）的类型
 */
public class SimpleTaskCallback<T> implements CacheCallback {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onTaskPre() {
	}

	@Override
	public void onTaskAbort() {
	}

	@Override
	public void onTaskFailed(int error) {
	}

	@Override
	public boolean onTaskSaveCache(Object cache) {
		return false;
	}

	@Override
	public void onTaskSuccess(Object t) {

	}

	@Override
	public Object onTaskResponse(HttpRequestTask requestTask, Object source) throws Exception {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestTask, source}, this, changeQuickRedirect,
				false, 208, new Class[]{HttpRequestTask.class, Object.class}, Object.class);
		if (proxyResult.isSupported) {
			return proxyResult.result;
		}
		// Because the raw CacheCallback type is implemented, source arrives as Object, and a
		// source that is not a String throws ClassCastException here.
		return parse(requestTask, (String) source);
	}

	public T parse(HttpRequestTask requestTask, String source) throws Exception {
		return null;
	}


}
