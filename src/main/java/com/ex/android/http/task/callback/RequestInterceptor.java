/*
 * Declares a hook notified after each HTTP exchange, along with the mutable event object that
 * carries the client, request, response and elapsed time to it.
 */
package com.ex.android.http.task.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 请求之后事件
 */
public interface RequestInterceptor {

	/**
	 * A plain holder whose setters return this so they can be chained; HttpExecutor fills all four
	 * fields before passing the event to onEvent.
	 */
	class RequestEvent {
		public static ChangeQuickRedirect changeQuickRedirect;

		private long duration;
		private HttpUriRequest request;
		private HttpResponse response;
		private HttpClient client;

		public RequestEvent setClient(HttpClient client) {
			this.client = client;
			return this;
		}

		public RequestEvent setRequest(HttpUriRequest request) {
			this.request = request;
			return this;
		}

		public RequestEvent setDuration(long duration) {
			this.duration = duration;
			return this;
		}

		public HttpClient getClient() {
			return client;
		}

		public HttpUriRequest getRequest() {
			return request;
		}

		public long getDuration() {
			return duration;
		}

		public HttpResponse getResponse() {
			return response;
		}

		public RequestEvent setResponse(HttpResponse response) {
			this.response = response;
			return this;
		}

		/**
		 * Unpatched, it returns a new, empty event on each call, so no event is reused between
		 * requests.
		 */
		public static RequestEvent obtain() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 207,
					new Class[0], RequestEvent.class);
			if (proxyResult.isSupported) {
				return (RequestEvent) proxyResult.result;
			}
			return new RequestEvent();
		}

	}

	/**
	 * 每次请求都通知一次
	 */
	void onEvent(RequestEvent event);

	/**
	 * 是否已经处理过这次事件
	 */
	boolean isHandled(HttpClient client, HttpUriRequest request);


}
