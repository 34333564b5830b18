/*
 * Sends POST requests through HttpURLConnection, with the caller's headers and byte body, and
 * returns an HttpResponse2 holding the status and the UTF-8 body. Each attempt opens a fresh
 * connection and disconnects it in finally. Any failure is logged and retried, and the third
 * failure is thrown as an HttpException. A non-2xx status is turned into an IOException, so it is
 * retried like a network error. Response bytes are read through buffers from a ByteArrayPool
 * shared by all calls on this instance.
 */
package com.zaldenex.crasheye.http.net;

import com.zaldenex.crasheye.http.ByteArrayPool;
import com.zaldenex.crasheye.http.HttpException;
import com.zaldenex.crasheye.http.HttpResponse2;
import com.zaldenex.crasheye.http.HttpStack;
import com.zaldenex.crasheye.http.PoolingByteArrayOutputStream;
import com.zaldenex.crasheye.log.Logger2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpUrlConnectionStack implements HttpStack {
    private final SSLSocketFactory sslSocketFactory;
    /**
     * Constructed with 4096 and shared by every request on this instance for read buffers.
     */
    private final ByteArrayPool byteArrayPool = new ByteArrayPool(4096);

    public HttpUrlConnectionStack() {
        // May be null when TLS setup fails; openConnection then leaves the connection's default
        // socket factory in place.
        sslSocketFactory = createSslSocketFactory();
    }

    private SSLSocketFactory createSslSocketFactory() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // null trust managers: the platform's default certificate validation applies
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Throwable ignore) {
        }
        return null;
    }

    @Override
    public HttpResponse2 performRequest(String url, Map<String, String> headers, byte[] data) throws HttpException {
        // The counter is raised at the top of each pass, so the first attempt counts as 1 and the
        // third failure ends the loop.
        int retriedCount = 0;
        do {
            retriedCount++;
            if (retriedCount > 1) {
                Logger2.warn("[Network] retry count: " + retriedCount);
            }
            // A new response object per attempt keeps a failed attempt's status out of the next
            // one.
            HttpResponse2 response = new HttpResponse2();
            HttpURLConnection connection = null;
            try {
                connection = this.openConnection(url);
                this.addHeaders(connection, headers);
                this.writeBody(connection, data);
                int statusCode = connection.getResponseCode();
                Logger2.info("[Network] Response status code: " + statusCode);
                response.setStatusCode(statusCode);
                // Only 2xx bodies are read. A 500, for example, throws below, is caught as an
                // IOException and retried; after three 500s the caller gets
                // HttpException("IOException").
                if (statusCode >= 200 && statusCode <= 299) {
                    byte[] body = readResponseBody(connection);
                    response.setBody(new String(body, "UTF-8"));
                    Logger2.info("[Network] Response body: " + response.getBody());
                    int reqTraffic = data != null ? data.length : 0;
                    // Uses Content-Length when positive; otherwise falls back to the byte length
                    // of the decoded body, re-encoded with getBytes().
                    int respTraffic = connection.getContentLength() > 0 ? connection.getContentLength() : (response.getBody() != null ? response.getBody().getBytes().length : 0);
                    Logger2.info("[Network] Traffic statistics, req: " + formatSize((long) reqTraffic) + ", resp: " + formatSize((long) respTraffic));
                    return response;
                }
                throw new IOException("statusCode == " + statusCode);
            } catch (SocketTimeoutException e) {
                Logger2.error("[Network] TimeoutException");
                if (retriedCount >= 3) {
                    Logger2.error("[Network] retry failed, retry count: " + retriedCount);
                    throw new HttpException("TimeoutException", e);
                }
            } catch (IOException e) {
                Logger2.error("[Network] IOException");
                if (retriedCount >= 3) {
                    Logger2.error("[Network] retry failed, retry count: " + retriedCount);
                    throw new HttpException("IOException", e);
                }
            } catch (Throwable t) {
                Logger2.error("[Network] Exception: " + t.getMessage());
                if (retriedCount >= 3) {
                    Logger2.error("[Network] retry failed, retry count: " + retriedCount);
                    throw new HttpException("Throwable", t);
                }
            } finally {
                // finally also runs on the success return, after the body has been fully read, so
                // the connection is released on every path.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } while (true);
    }

    private HttpURLConnection openConnection(String url) throws IOException {
        URL parsedUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) parsedUrl.openConnection();
        connection.setRequestMethod("POST");
        // Copies the global default for following redirects onto this connection.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        // Connect and read each time out after 20 seconds, which ends in the
        // SocketTimeoutException branch.
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // An https URL yields an HttpsURLConnection, which makes the cast valid; the custom
        // factory is applied only if it was created.
        if ("https".equals(parsedUrl.getProtocol()) && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        return connection;
    }

    private void addHeaders(HttpURLConnection connection, Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
    }

    private void writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        // Output must be enabled before getOutputStream. A body is always written, so each request
        // carries one.
        connection.setDoOutput(true);
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
        } catch (IOException e) {
            Logger2.error("[Network] write request body fail.");
            throw e;
        } finally {
            if (out != null) {
                try {
                    // Close errors are ignored because the write itself already succeeded or its
                    // exception is being rethrown.
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    private byte[] readResponseBody(HttpURLConnection connection) throws IOException {
        InputStream stream;
        byte[] responseData = null;
        try {
            stream = connection.getInputStream();
        } catch (IOException ignore) {
            // When getInputStream throws, the error stream is tried instead; if both are absent,
            // the method returns null.
            stream = connection.getErrorStream();
        }
        if (stream != null) {
            try {
                responseData = readStream(stream, connection.getContentLength());
            } catch (IOException e) {
                Logger2.error("[Network] read response body fail.");
                throw e;
            } finally {
                try {
                    stream.close();
                } catch (IOException ignore) {
                }
            }
        }
        return responseData;
    }

    private byte[] readStream(InputStream stream, int contentSize) throws IOException {
        // The Content-Length is passed as the size hint for the pooled output stream.
        PoolingByteArrayOutputStream bytes = new PoolingByteArrayOutputStream(this.byteArrayPool, contentSize);
        byte[] buffer = null;
        try {
            buffer = this.byteArrayPool.getBuf(1024);
            int count;
            while ((count = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            // The borrowed buffer goes back to the pool even when a read throws.
            this.byteArrayPool.returnBuf(buffer);
            bytes.close();
        }
    }

    /**
     * Sizes above 1024 are shown in whole kilobytes, truncated: 2560 gives "2 kb", while exactly
     * 1024 gives "1024 b".
     */
    private static String formatSize(long size) {
        if (size > 1024L) {
            return (int) (size / 1024D) + " kb";
        } else {
            return size + " b";
        }
    }
}
