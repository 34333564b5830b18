package com.ex.android.http.task.callback;

import com.ex.android.http.task.HttpRequestTask;

/**
 * Http请求回调
 *
 * @param <RemoteData> 服务器返回值类型
 * @param <Result>     解析后处理类型
 */
public interface TaskCallback<RemoteData, Result> {

	/**
	 * 请求前处理
	 */
	void onTaskPre();

	/**
	 * Called when the task is cancelled, in place of the success or failure callbacks.
	 */
	void onTaskAbort();

	/**
	 * 处理数据
	 *
	 * @param source 待处理数据
	 */
	Result onTaskResponse(HttpRequestTask requestTask, RemoteData source) throws Exception;

	void onTaskSuccess(Result result);


	/**
	 * The error argument is an int code; its values are defined by the caller.
	 */
	void onTaskFailed(int error);

}
