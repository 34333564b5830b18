/*
 * Turns a caller's OkHttpClient.Builder into a finished OkHttpClient in fixed stages: fill in
 * non-positive timeouts, set the protocol list and connection retry, optionally swap in a custom
 * SSL socket factory and hostname verifier, and finally let the subclass adjust the builder
 * through configure. Subclasses supply getTrustConfig, which decides whether the SSL stage runs,
 * and configure. The SSL stage builds a TLS context around TrustAllManager, which passes every
 * certificate check to the platform's default X509TrustManager, with a hostname verifier that
 * defers to HttpsURLConnection's default.
 */
package com.ex.sdk.android.network.client.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * 描述:OkHttpClient创建工厂类
 * <p>
 * 通过{@link com.ex.sdk.android.network.client.ApiClient.ApiClientBuilder} 传入一个Builder成员对象进行创建
 */
public abstract class ClientFactory {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 创建客户端
     */
    public OkHttpClient createClient(OkHttpClient.Builder clientBuilder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clientBuilder}, this, changeQuickRedirect, false, 1726, new Class[]{OkHttpClient.Builder.class}, OkHttpClient.class);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        // A subclass may return null; DefaultTrustConfig then answers false, so the SSL stage is
        // skipped.
        TrustConfig trustConfig = getTrustConfig();
        if (trustConfig == null) {
            trustConfig = new DefaultTrustConfig();//不信任的
        }
        List<Protocol> protocols = new ArrayList<>();//服务器支持协议列表
        protocols.add(Protocol.HTTP_1_1);
        protocols.add(Protocol.SPDY_3);
        protocols.add(Protocol.HTTP_2);
        int connectTimeout = 20;
        int readTimeout = 40;
        int writeTimeout = 20;
        // Built once only to read the timeouts as OkHttp resolved them; later stages work on
        // newBuilder copies of this client.
        OkHttpClient client = clientBuilder.build();
        // OkHttp uses 0 to mean no timeout; here any value of 0 or less is treated as unset and
        // replaced below.
        boolean needReset = client.connectTimeoutMillis() <= 0;
        boolean needResetRead = client.readTimeoutMillis() <= 0;
        boolean needResetWrite = client.writeTimeoutMillis() <= 0;
        // A non-positive connect timeout falls back to 20 seconds. A positive value is kept as given in
        // milliseconds.
        if (needReset) {
            connectTimeout = 20 * 1000;
        } else {
            connectTimeout = client.connectTimeoutMillis();
        }
        // Same rule for reads, with a fallback of 40 seconds.
        if (needResetRead) {
            readTimeout = 40 * 1000;
        } else {
            readTimeout = client.readTimeoutMillis();
        }
        // Same rule for writes, with a fallback of 20 seconds.
        if (needResetWrite) {
            writeTimeout = 20 * 1000;
        } else {
            writeTimeout = client.writeTimeoutMillis();
        }
        // Example: connect 0, read 15000, write 0 gives 20000, 15000 and 20000 ms; a new client is
        // built only when at least one value was replaced.
        if (needReset || needResetRead || needResetWrite) {
            client = client.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        // Overrides any protocol list and retry flag set on the caller's builder.
        client = client.newBuilder()
                .protocols(protocols)//设置服务器支持的协议
                .retryOnConnectionFailure(true)//错误重连
                .build();
        // Last stage; applySsl also runs the subclass's configure, which can override anything set
        // above.
        client = applySsl(client, trustConfig.isTrustAll());
        return client;
    }

    /**
     * 设置SSL
     */
    public OkHttpClient applySsl(OkHttpClient client, boolean trustAll) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{client, Byte.valueOf(trustAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1727, new Class[]{OkHttpClient.class, Boolean.TYPE}, OkHttpClient.class);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        // When trustAll is false the client's existing SSL settings are kept.
        if (trustAll) {
            // createSslSocketFactory returns null if TLS setup fails, and that value is passed
            // straight to the builder.
            client = client.newBuilder().sslSocketFactory(createSslSocketFactory()).hostnameVerifier((hostname, session) -> acceptAnyHostname(hostname, session)).build();
        }
        // configure runs on both paths, after the SSL step, so it receives a builder already
        // carrying every setting from createClient.
        return configure(client.newBuilder()).build();
    }

    private static boolean acceptAnyHostname(String hostname, SSLSession session) {
        // Returns whatever the platform default HostnameVerifier decides for this host and
        // session.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private static X509TrustManager platformTrustManager() {
        try {
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            // Returns the first X509 manager found; null comes back when none exists or setup
            // throws, and TrustAllManager then rejects every check.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建使用系统默认证书校验的SSLSocketFactory
     */
    public SSLSocketFactory createSslSocketFactory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1728, new Class[0], SSLSocketFactory.class);
        if (proxy.isSupported) {
            return (SSLSocketFactory) proxy.result;
        }
        SSLSocketFactory ssfFactory = null;
        try {
            // Any failure here is printed and the method returns null.
            SSLContext sc = SSLContext.getInstance("TLS");
            // The SecureRandom seeds the TLS context; the trust decision comes from
            // TrustAllManager.
            sc.init(null, new TrustManager[]{new TrustAllManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * 使用系统默认的证书校验
     */
    protected class TrustAllManager implements X509TrustManager {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final X509TrustManager defaultTrustManager;

        public TrustAllManager() {
            // Looked up once per instance; stays null if the platform lookup failed.
            this.defaultTrustManager = platformTrustManager();
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            // Without a platform manager every check fails with CertificateException rather than
            // passing.
            if (this.defaultTrustManager == null) {
                throw new CertificateException("No default X509TrustManager available");
            }
            this.defaultTrustManager.checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            if (this.defaultTrustManager == null) {
                throw new CertificateException("No default X509TrustManager available");
            }
            this.defaultTrustManager.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array, not null, when no platform manager is available.
            return this.defaultTrustManager == null ? new X509Certificate[0] : this.defaultTrustManager.getAcceptedIssuers();
        }
    }


    /**
     * 是否忽略证书
     */
    public abstract TrustConfig getTrustConfig();


    /**
     * @param clientBuilder 配置Http参数
     */
    public abstract OkHttpClient.Builder configure(OkHttpClient.Builder clientBuilder);
}
