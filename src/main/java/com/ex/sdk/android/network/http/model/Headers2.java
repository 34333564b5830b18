package com.ex.sdk.android.network.http.model;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

/**
 * The headers of one request, in the order they were added; plus the default Accept-Language and
 * User-Agent values.
 */
public class Headers2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private static String acceptLanguage;
    private static String userAgent;

    public LinkedHashMap<String, String> headersMap;

    public Headers2() {
        headersMap = new LinkedHashMap<>();
    }

    public Headers2(String key, String value) {
        this();
        put(key, value);
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    /**
     * Same as put: a later value replaces an earlier one of the same name.
     */
    public void add(String key, String value) {
        put(key, value);
    }

    public void put(Headers2 headers) {
        if (headers != null && headers.headersMap != null && !headers.headersMap.isEmpty()) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }

    public void clear() {
        headersMap.clear();
    }

    public Set<String> getNames() {
        return headersMap.keySet();
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }

    public static void setAcceptLanguage(String language) {
        acceptLanguage = language;
    }

    /**
     * The set value, else the default locale as "zh-CN,zh;q=0.8".
     */
    public static String getAcceptLanguage() {
        if (TextUtils.isEmpty(acceptLanguage)) {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            String country = locale.getCountry();
            StringBuilder sb = new StringBuilder(language);
            if (!TextUtils.isEmpty(country)) {
                sb.append('-').append(country).append(',').append(language).append(";q=0.8");
            }
            acceptLanguage = sb.toString();
        }
        return acceptLanguage;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    /**
     * The set value, else the system's http.agent, else one made from the device's release and model.
     */
    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            String agent = System.getProperty("http.agent");
            if (TextUtils.isEmpty(agent)) {
                agent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
            }
            userAgent = agent;
        }
        return userAgent;
    }

    @Override
    public String toString() {
        return "Headers2{" + headersMap + '}';
    }
}
