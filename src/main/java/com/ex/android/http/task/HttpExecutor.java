/*
 * Wraps one pooled Apache HttpClient, built once in the constructor from a connection count, a
 * timeout and an optional HTTPS socket factory, and runs requests on it in several forms: raw
 * response, UTF-8 string, byte array, stream, or HttpResult. Each request path goes through
 * httpClient.execute and then notifyListener, so a registered RequestInterceptor sees every
 * response and its timing before any status check. The checked variants reject anything but 200
 * after draining the body, while executeWithCallback lets a ResponseHandler turn a failed response
 * into a parsed result. Each method first offers its call to PatchProxy and returns that result
 * when it reports isSupported.
 */
package com.ex.android.http.task;

import com.ex.android.http.exception.RequestStatusException;
import com.ex.android.http.task.callback.RequestInterceptor;
import com.ex.android.http.task.callback.ResponseHandler;
import com.ex.android.http.task.callback.TaskCallback;
import com.ex.android.http.util.CommonUtils;
import com.ex.android.http.util.GzipUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpExecutor {
	/**
	 * Shared hook handed to every PatchProxy.proxy call in this class, including the one in the
	 * static create.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Built once by the constructor and shared by every call; its thread-safe connection manager
	 * lets concurrent requests use it, up to the pool limits set in createHttpParams.
	 */
	private HttpClient httpClient;
	/**
	 * Optional; while it is null, notifyListener does nothing.
	 */
	private RequestInterceptor listener;

	private HttpExecutor(int maxConnections, int maxRequestTimeoutTime, SocketFactoryProvider provider) {
		httpClient = createHttpClient(maxConnections, maxRequestTimeoutTime, provider);
	}

	/**
	 * The constructor is private, so instances are built here from the pool size, a timeout in
	 * milliseconds and an optional provider; a null provider means https uses the default SSL
	 * factory.
	 */
	public static HttpExecutor create(int maxConnects, int maxRequestTimeoutTime, SocketFactoryProvider factory) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{maxConnects, maxRequestTimeoutTime, factory}, null,
				changeQuickRedirect, true, 187, new Class[]{int.class, int.class, SocketFactoryProvider.class},
				HttpExecutor.class);
		if (proxyResult.isSupported) {
			return (HttpExecutor) proxyResult.result;
		}
		return new HttpExecutor(maxConnects, maxRequestTimeoutTime, factory);
	}

	/**
	 * Returns only 200 responses; any other status throws after the entity of that response is
	 * consumed.
	 */
	public HttpResponse execute(HttpUriRequest request) throws IOException, RequestStatusException {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 190,
				new Class[]{HttpUriRequest.class}, HttpResponse.class);
		if (proxyResult.isSupported) {
			return (HttpResponse) proxyResult.result;
		}
		// The timing wraps only httpClient.execute, so the duration covers sending the request and
		// receiving the response head, not reading the body, which happens later.
		long time = System.currentTimeMillis();
		HttpResponse response = httpClient.execute(request);

		time = System.currentTimeMillis() - time;
		// The listener is notified before the status check, so it also sees responses that are
		// about to be rejected.
		notifyListener(request, response, time);

		int statusCode = response.getStatusLine().getStatusCode();
		// Because redirects are switched off in createHttpParams, a 301 or 302 also lands here and
		// throws.
		if (statusCode != HttpStatus.SC_OK) {
			// Draining the entity releases the pooled connection; without this, a rejected
			// response would keep its connection leased from the pool.
			consumeQuietly(response.getEntity());
			throw new RequestStatusException(statusCode);
		}
		return response;
	}

	private static void consumeQuietly(HttpEntity entity) {
		if (entity == null) {
			return;
		}
		try {
			entity.consumeContent();
		} catch (IOException ignored) {
		}
	}

	/**
	 * 该方法使用的时候，外部需要自己处理状态码，Status code is not 200
	 */
	public HttpResponse executeUnchecked(HttpUriRequest request) throws IOException, RequestStatusException {
		// Returns the response whatever its status, including 3xx since redirects are disabled;
		// the caller owns the entity and has to consume it to free the connection.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 191,
				new Class[]{HttpUriRequest.class}, HttpResponse.class);
		if (proxyResult.isSupported) {
			return (HttpResponse) proxyResult.result;
		}
		long time = System.currentTimeMillis();
		HttpResponse response = httpClient.execute(request);
		time = System.currentTimeMillis() - time;
		notifyListener(request, response, time);
		return response;
	}

	private void notifyListener(HttpUriRequest request, HttpResponse response, long duration) {
		if (PatchProxy.proxy(new Object[]{request, response, new Long(duration)}, this, changeQuickRedirect, false,
				192, new Class[]{HttpUriRequest.class, HttpResponse.class, long.class}, void.class).isSupported) {
			return;
		}
		// An event is built only when a listener is set and its isHandled returns false for this
		// client and request.
		if (listener != null && !listener.isHandled(httpClient, request)) {
			listener.onEvent(RequestInterceptor.RequestEvent.obtain()
					.setClient(httpClient)
					.setDuration(duration)
					.setRequest(request)
					.setResponse(response));
		}
	}

	/**
	 * Only a 200 body reaches this point, since execute checks the status; EntityUtils.toString
	 * uses the charset declared in Content-Type with UTF-8 as fallback, and does not decompress
	 * gzip the way parseResponse does.
	 */
	public String executeForString(HttpUriRequest request) throws IOException, RequestStatusException {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 194,
				new Class[]{HttpUriRequest.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		HttpResponse response = execute(request);
		HttpEntity httpEntity = response.getEntity();
		String result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
		httpEntity.consumeContent();

		return result;
	}


	/**
	 * 封装HTTP请求，内部实现 StatusCode 检查，
	 * <p>
	 *
	 * @param callback 解析类，包含异常时数据处理
	 */
	public HttpResult executeWithCallback(HttpUriRequest request, TaskCallback callback) throws IOException, RequestStatusException {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect,
				false, 196, new Class[]{HttpUriRequest.class, TaskCallback.class}, HttpResult.class);
		if (proxyResult.isSupported) {
			return (HttpResult) proxyResult.result;
		}

		// The unchecked path is used so a non-200 response can still be offered to the callback
		// instead of being thrown away.
		HttpResponse response = executeUnchecked(request);
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			return parseResponse(response);
		}

		// Only a ResponseHandler can recover: whatever response its handleFailedResponse returns,
		// possibly a new one made with httpClient, is parsed as it is, with its own status code,
		// even when that is not 200. Any other callback gets the same drain-and-throw as execute,
		// so a 404 becomes RequestStatusException(404).
		if (callback instanceof ResponseHandler) {
			HttpResponse failedResponse = ((ResponseHandler) callback).handleFailedResponse(httpClient, response);
			return parseResponse(failedResponse);
		} else {
			consumeQuietly(response.getEntity());
			throw new RequestStatusException(response.getStatusLine().getStatusCode());
		}
	}

	/**
	 * Reads the whole body into a String and pairs it with the status and all headers; callers
	 * pass both 200 and recovered failed responses, so the status in the result is not always 200.
	 */
	private HttpResult parseResponse(HttpResponse response) throws IOException {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 197,
				new Class[]{HttpResponse.class}, HttpResult.class);
		if (proxyResult.isSupported) {
			return (HttpResult) proxyResult.result;
		}
		HttpEntity httpEntity = response.getEntity();

		String result;
		// Only the Content-Encoding headers are passed in; a gzip body is decompressed by GzipUtil
		// from the raw bytes, and anything else is decoded as text with UTF-8 as the fallback
		// charset.
		if (isGzipEncoded(response.getHeaders(HTTP.CONTENT_ENCODING))) {
			result = GzipUtil.decompress(EntityUtils.toByteArray(httpEntity));
		} else {
			result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
		}
		httpEntity.consumeContent();
		return new HttpResult(result, response.getStatusLine().getStatusCode(), response.getAllHeaders());
	}

	/**
	 * Matches only a header whose whole value is gzip, ignoring case: GZIP gives true, but "gzip,
	 * br" or "x-gzip" gives false. An array that CommonUtils.isEmpty reports as empty gives false.
	 */
	private boolean isGzipEncoded(Header[] headers) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 198,
				new Class[]{Header[].class}, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		if (CommonUtils.isEmpty(headers)) {
			return false;
		}
		for (int i = 0; i < headers.length; i++) {
			Header header = headers[i];

			if (HTTP.CONTENT_ENCODING.equalsIgnoreCase(header.getName())
					&& "gzip".equalsIgnoreCase(header.getValue())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Non-200 statuses throw from execute; the body is returned raw with no gzip decoding, and
	 * consumeContent then frees the connection.
	 */
	public byte[] executeForBytes(HttpUriRequest request) throws IOException, RequestStatusException {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 199,
				new Class[]{HttpUriRequest.class}, byte[].class);
		if (proxyResult.isSupported) {
			return (byte[]) proxyResult.result;
		}
		HttpResponse httpResponse = execute(request);
		HttpEntity httpEntity = httpResponse.getEntity();
		byte[] bytes = EntityUtils.toByteArray(httpEntity);
		httpEntity.consumeContent();
		return bytes;
	}

	/**
	 * The consumer gets the live content stream and has to read what it needs before returning,
	 * because consumeContent then drains the rest and hands the connection back to the pool; the
	 * stream cannot be kept for later.
	 */
	public void executeForStream(HttpUriRequest request, StreamConsumer consumer) throws IOException, RequestStatusException {
		if (PatchProxy.proxy(new Object[]{request, consumer}, this, changeQuickRedirect, false, 200,
				new Class[]{HttpUriRequest.class, StreamConsumer.class}, void.class).isSupported) {
			return;
		}
		HttpEntity entity;
		HttpResponse httpResponse = execute(request);
		entity = httpResponse.getEntity();
		consumer.consume(entity.getContent());
		entity.consumeContent();
	}

	/**
	 * Order matters here: the params and schemes exist before the thread-safe connection manager
	 * that reads them, and the same params are then given to the client.
	 */
	private HttpClient createHttpClient(int maxConnects, int maxRequestTimeoutTime, SocketFactoryProvider provider) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{maxConnects, maxRequestTimeoutTime, provider},
				this, changeQuickRedirect, false, 203,
				new Class[]{int.class, int.class, SocketFactoryProvider.class}, HttpClient.class);
		if (proxyResult.isSupported) {
			return (HttpClient) proxyResult.result;
		}
		HttpParams httpParams = createHttpParams(maxConnects, maxRequestTimeoutTime);
		SchemeRegistry schemeRegistry = createSchemeRegistry(provider);
		ThreadSafeClientConnManager clientConnManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		return createDefaultHttpClient(clientConnManager, httpParams);
	}

	private HttpParams createHttpParams(int maxConnects, int maxRequestTimeoutTime) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{maxConnects, maxRequestTimeoutTime}, this,
				changeQuickRedirect, false, 204, new Class[]{int.class, int.class}, HttpParams.class);
		if (proxyResult.isSupported) {
			return (HttpParams) proxyResult.result;
		}
		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		HttpProtocolParams.setUseExpectContinue(params, false);

		// One timeout value serves three limits: waiting for a pooled connection, connecting the
		// socket, and waiting for data on it.
		int timeoutConnection = maxRequestTimeoutTime;
		// Pool sizes come from maxConnects: with 5, at most 5 connections go to one host and 10
		// are open in total.
		int maxTotalConnections = maxConnects * 2;
		int maxConnectionsPerRoute = maxConnects;

		/** Sets the timeout for obtaining a connection from the pool. */
		ConnManagerParams.setTimeout(params, timeoutConnection);
		/** Sets the maximum number of total open connections. */
		ConnManagerParams.setMaxTotalConnections(params, maxTotalConnections);
		/** Sets the maximum connection per route. */
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(maxConnectionsPerRoute);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);

		HttpConnectionParams.setStaleCheckingEnabled(params, true); // 校检连接是否有效
		/*如果超过connectionTimeout，socket未连上，throw ConnectTimeoutException*/
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		/*请求超时，默认为0，没有超时*/
		HttpConnectionParams.setSoTimeout(params, maxRequestTimeoutTime);
		/*算法优化，默认false, true表示优化*/
		HttpConnectionParams.setTcpNoDelay(params, true);
		/*socket缓冲区大小*/
		HttpConnectionParams.setSocketBufferSize(params, 8192);

		// 是否允许重定向
		HttpClientParams.setRedirecting(params, false);
		return params;
	}

	private SchemeRegistry createSchemeRegistry(SocketFactoryProvider provider) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 205,
				new Class[]{SocketFactoryProvider.class}, SchemeRegistry.class);
		if (proxyResult.isSupported) {
			return (SchemeRegistry) proxyResult.result;
		}
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Plain HTTP always uses the platform socket factory on port 80; only the https scheme can
		// be customised.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// A null provider, or a provider that returns null, falls back to the default
		// SSLSocketFactory on port 443.
		SocketFactory factory = provider == null ? null : provider.getSocketFactory();
		if (factory == null) {
			schemeRegistry
					.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		} else {
			schemeRegistry.register(new Scheme("https", factory, 443));
		}
		return schemeRegistry;
	}

	private DefaultHttpClient createDefaultHttpClient(ClientConnectionManager conman, HttpParams params) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{conman, params}, this, changeQuickRedirect, false,
				206, new Class[]{ClientConnectionManager.class, HttpParams.class}, DefaultHttpClient.class);
		if (proxyResult.isSupported) {
			return (DefaultHttpClient) proxyResult.result;
		}
		// With both pieces present, the client uses the configured pool and params; otherwise it
		// falls back to a client with library defaults, which ignores maxConnects and the timeout.
		if (conman != null && params != null) {
			return new DefaultHttpClient(conman, params);
		}
		return new DefaultHttpClient();
	}

	/**
	 * 在外部使用该提供者获取socket链接
	 */
	public interface SocketFactoryProvider {
		/**
		 * Called once per HttpExecutor, while its client is built; a null return selects the
		 * default SSL factory for https.
		 */
		SocketFactory getSocketFactory();
	}

	/**
	 * Can be set or replaced at any time, since notifyListener reads the field on each request;
	 * setting null stops notifications.
	 */
	public void setListener(RequestInterceptor listener) {
		this.listener = listener;
	}


	public interface StreamConsumer {
		/**
		 * Receives the entity stream of a 200 response; executeForStream drains whatever is left
		 * after this returns.
		 */
		void consume(InputStream inputStream);
	}


	/**
	 * Holds a read response: content is the already decoded body text, and statusCode stays fixed
	 * while setHeaders may replace the header array.
	 */
	public static class HttpResult {
		public static ChangeQuickRedirect changeQuickRedirect;

		private int statusCode;
		private String content;
		private Header[] headers;

		public HttpResult(String content, int statusCode, Header[] headers) {
			this.content = content;
			this.statusCode = statusCode;
			this.headers = headers;
		}

		public String getContent() {
			return content;
		}

		public int getStatusCode() {
			return statusCode;
		}

		public Header[] getHeaders() {
			return headers;
		}

		public void setHeaders(Header[] headers) {
			this.headers = headers;
		}
	}

}
