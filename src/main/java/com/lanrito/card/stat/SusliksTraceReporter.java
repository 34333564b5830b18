/*
 * Turns each failure callback from the susliks logging pipeline into a monitor stat event, with a
 * distinct event name per callback. Every callback posts a Runnable to a Handler on the main
 * looper, so the StatBuilder calls run on the main thread in posting order. Payloads that need
 * conversion, such as a saved event's log text or a batch as JSON, are built on the calling thread
 * before posting.
 */
package com.lanrito.card.stat;

import android.os.Handler;
import android.os.Looper;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.android.susliks.core.ErrorListener;
import com.ex.sdk.android.susliks.core.LogEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatData;

import java.util.List;

/**
 * 将susliks实时日志的发送、保存、上传等环节状态在主线程打点统计
 */
public class SusliksTraceReporter implements ErrorListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Bound to the main looper whatever thread creates the reporter or invokes the callbacks.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onError(int status, String msg) {
		// If changeQuickRedirect provides a replacement, PatchProxy marks it supported and the
		// callback returns without posting anything.
		if (PatchProxy.proxy(new Object[]{new Integer(status), msg}, this, changeQuickRedirect, false, 21866,
				new Class[]{int.class, String.class}, void.class).isSupported) {
			return;
		}
		handler.post(new Runnable() {
			// Each anonymous Runnable has its own redirect field, so its run method can be
			// replaced apart from the enclosing callback.
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21871, new Class[0], void.class).isSupported) {
					return;
				}
				StatBuilder.monitor().eventName("susliks_realtime_trace_exe_upload").putExtend("status", Integer.valueOf(status)).putExtend("msg", (Object) msg).send();
			}
		});
	}

	@Override
	public void onEventFailed(final int type, final LogEvent event, final String msg, final Exception e) {
		if (PatchProxy.proxy(new Object[]{new Integer(type), event, msg, e}, this, changeQuickRedirect, false, 21863,
				new Class[]{int.class, LogEvent.class, String.class, Exception.class}, void.class).isSupported) {
			return;
		}
		handler.post(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21868, new Class[0], void.class).isSupported) {
					return;
				}
				// A null exception gives an empty msg instead of a call on null.
				StatBuilder builder = StatBuilder.monitor()
						.eventName("susliks_realtime_trace_post").putExtend("type", Integer.valueOf(type)).putExtend("tag", (Object) msg)
						.putExtend("msg", e != null ? (Object) e.getMessage() : "");
				// The event is attached only when it is a StatData; other LogEvent types are left
				// out.
				if (event instanceof StatData) {
					builder.putExtend("data", event);
				}
				builder.send();
			}
		});
	}

	@Override
	public void onUploadError(final HttpRequest request, List<String> urlList, final int type, final String msg) {
		if (PatchProxy.proxy(new Object[]{request, urlList, new Integer(type), msg}, this, changeQuickRedirect, false,
				21867, new Class[]{HttpRequest.class, List.class, int.class, String.class},
				void.class).isSupported) {
			return;
		}
		handler.post(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21872, new Class[0], void.class).isSupported) {
					return;
				}
				// A null request gives an empty url; urlList is passed through unchanged.
				StatBuilder.monitor().eventName("susliks_realtime_trace_upload").putExtend("type", Integer.valueOf(type)).putExtend("msg", (Object) msg)
						.putExtend("data", urlList).putExtend("url", request != null ? (Object) request.getUrl() : "")
						.send();
			}
		});
	}

	@Override
	public void onEventError(int status, final LogEvent saveData) {
		if (PatchProxy.proxy(new Object[]{new Integer(status), saveData}, this, changeQuickRedirect, false, 21864,
				new Class[]{int.class, LogEvent.class}, void.class).isSupported) {
			return;
		}
		// Converted to text before posting, so the Runnable captures a string; a null event is
		// reported as an empty string.
		final String text = saveData != null ? saveData.toSusliksLogText() : "";
		handler.post(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21869, new Class[0], void.class).isSupported) {
					return;
				}
				StatBuilder.monitor().eventName("susliks_realtime_trace_save").putExtend("status", Integer.valueOf(status)).putExtend("data", (Object) text).send();
			}
		});
	}

	@Override
	public void onBatchError(int status, List<LogEvent> logList) {
		if (PatchProxy.proxy(new Object[]{new Integer(status), logList}, this, changeQuickRedirect, false, 21865,
				new Class[]{int.class, List.class}, void.class).isSupported) {
			return;
		}
		// Serialized on the calling thread; a null list becomes an empty string, while an empty
		// list still goes through JsonUtils.
		final String json = logList != null ? JsonUtils.toJsonString(logList) : "";
		handler.post(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21870, new Class[0], void.class).isSupported) {
					return;
				}
				StatBuilder.monitor().eventName("susliks_realtime_trace_batch_save").putExtend("status", Integer.valueOf(status)).putExtend("data", (Object) json).send();
			}
		});
	}
}
