package com.ex.android.http.task.callback;

/**
 * Callback whose raw data is the response string, with a choice of whether to store the parsed
 * result.
 */
public interface CacheCallback<T> extends TaskCallback<String, T> {

	/**
	 * 是否可以保存到本地
	 *
	 * @return true表示保存，走数据库； false表示不保存
	 */
	boolean onTaskSaveCache(T source);

}
