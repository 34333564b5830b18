/*
 * Sends the A/B init request as one HTTP task at a time, parsing the response into ABTestBean. On
 * success with a non-null map, the values go into ABTestManager's store together with the caller's
 * intent, and the method mapper is refreshed. On failure the mapper is refreshed anyway and the
 * failure code is reported.
 */
package com.lanrito.card.abtest;

import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

/**
 * 处理AB实验请求相关逻辑.
 */
public final class ABTestSyncer {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final ABTestSyncer instance = new ABTestSyncer();

	/**
	 * Holds the most recent task; it is replaced on each startSync and nulled by cancelTask.
	 */
	private HttpRequestTask httpTask;

	private ABTestSyncer() {

	}

	public static final ABTestSyncer getInstance() {
		return instance;
	}

	public void startSync(@Nullable final Intent intent) {
		if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 3851, new Class[]{Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		// Any request still running is cancelled before a new one is created, so only the newest
		// request is kept running.
		cancelTask();
		SystemClock.elapsedRealtime();
		httpTask = new HttpRequestTask();
		httpTask.setRequest(OperateApi.getAbInit());
		httpTask.setCallback(new TaskCallback(ABTestBean.class) {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onTaskResult(Object result) {
				if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3855, new Class[]{Object.class}, Void.TYPE).isSupported) {
					return;
				}
				handleResult((ABTestBean) result);
			}

			public void handleResult(ABTestBean result) {
				if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3853, new Class[]{ABTestBean.class}, Void.TYPE).isSupported) {
					return;
				}
				if (Log2.isEnabled()) {
					Log2.logInfo("SqkbABTest", "ABTestHttpUtils ######## onTaskResult result : " + result);
				}
				// A null result or a result without a map pushes nothing, refreshes nothing and
				// reports nothing.
				if (result != null && result.getAb() != null) {
					ABTestReporter.reportInitResult(0);
					// pushToKv runs before getMethodMapper and skips a null store. So if
					// releaseInstance had cleared the store, these values are not stored, even
					// though getMethodMapper then creates a new store from preferences.
					ABTestManager.getInstance().pushToKv(result.getAb(), intent);
					ABTestManager.getInstance().getMethodMapper().refresh();
				}
			}

			@Override
			public void onTaskFailed(int failedCode, String msg) {
				if (PatchProxy.proxy(new Object[]{new Integer(failedCode), msg}, this, changeQuickRedirect, false, 3854, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
					return;
				}
				if (Log2.isEnabled()) {
					Log2.logInfo("SqkbABTest", "ABTestHttpUtils ######## onTaskFailed failedCode : " + failedCode
							+ ", msg : " + msg);
				}
				// The mapper is refreshed even when the request fails.
				ABTestManager.getInstance().getMethodMapper().refresh();
				ABTestReporter.reportInitResult(1);
			}

		});
		httpTask.execute();
	}

	/**
	 * Cancels the task only while it is running, but always drops the reference.
	 */
	private void cancelTask() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3852, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (httpTask != null && httpTask.isRunning()) {
			httpTask.cancelRequest();
		}
		httpTask = null;
	}
}
