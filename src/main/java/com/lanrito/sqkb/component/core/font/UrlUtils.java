package com.lanrito.sqkb.component.core.font;

import android.net.Uri;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL参数帮助类
 * =================================================================================================
 */

public class UrlUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 追加URL参数,此方法支持重复追加
     *
     * @param url   url
     * @param name  参数名
     * @param value 参数值
     * @return 追加后的url
     */
    public static String appendParam(String url, String name, String value) {
        // Each call adds another pair, even when the name is already present. For example,
        // appendParam("a?x=1", "x", "2") gives "a?x=1&x=2".
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, name, value}, null, changeQuickRedirect, true, 23545, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = StringUtils.nullToEmpty(url);
        name = StringUtils.nullToEmpty(name);
        value = StringUtils.nullToEmpty(value);
        // A '?' anywhere in the url, even inside a fragment, makes the new pair start with '&'.
        if (result.contains("?")) {
            result += "&" + name + "=" + value;
        } else {
            result += "?" + name + "=" + value;
        }
        return result;
    }

    /**
     * 追加URL参数,此方法不支持重复追加
     *
     * @param url   url
     * @param name  参数名
     * @param value 参数值
     * @return 追加后的url
     */
    public static String appendParamOnce(String url, String name, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, name, value}, null, changeQuickRedirect, true, 23546, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return appendParam(url, name, value, true);
    }

    /**
     * 追加URL参数
     *
     * @param url      url
     * @param name     参数名
     * @param value    参数值
     * @param onlyOnce 是否只支持追加一次
     * @return 追加后的url
     */
    public static String appendParam(String url, String name, String value, boolean onlyOnce) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, name, value, new Byte(onlyOnce ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23547, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = StringUtils.nullToEmpty(url);
        // The name must follow '?' or '&', so "id=" does not match "uid=". The test runs before name
        // is null-checked, so a null name is checked as "null=".
        if (onlyOnce && (result.contains("?" + name + "=") || result.contains("&" + name + "="))) {//已有该参数时不再追加
            return result;
        }
        name = StringUtils.nullToEmpty(name);
        value = StringUtils.nullToEmpty(value);

        result += result.contains("?") ? '&' : '?';
        return result + name + '=' + value;
    }

    /**
     * 覆盖URL参数
     *
     * @param url   url
     * @param name  需要替换的参数名
     * @param value 需要替换的参数值
     * @return 覆盖后的url
     */
    public static String replaceParamValue(String url, String name, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, name, value}, null, changeQuickRedirect, true, 23548, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = StringUtils.nullToEmpty(url);

        name = StringUtils.nullToEmpty(name);
        value = StringUtils.nullToEmpty(value);
        try {
            Uri uri = Uri.parse(result);
            if (uri == null) {
                return result;
            }
            // The Uri has decoded the value already; it only tells whether the parameter has a value.
            String originalValue = StringUtils.nullToEmpty(uri.getQueryParameter(name));
            if (!StringUtils.isEmpty(originalValue)) {
                // Only the parameter's own raw value is replaced, not other occurrences of the
                // text. For example, replacing x in "a.com/1?x=1" gives
                // "a.com/1?x=2".
                result = result.replaceFirst("([?&]" + Pattern.quote(name) + "=)[^&#]*", "$1" + Matcher.quoteReplacement(value));
            } else {
                // A present but empty value also lands here, so the url ends up with the name
                // twice.
                result = appendParam(result, name, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * utf8编码
     */
    public static String encode(String source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 23549, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // Any failure, including a null source, gives an empty string.
            return URLEncoder.encode(source, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * utf8解码
     */
    public static String decode(String source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 23550, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            return URLDecoder.decode(source, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将 url 中的 origin 替换为新的 origin
     *
     * @param url    原始 URL
     * @param origin 新的 Origin
     * @return 替换后的 url，出错时返回空串
     */
    public static String replaceOrigin(String url, String origin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, origin}, null, changeQuickRedirect, true, 23552, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Empty inputs come back unchanged, while a failure below gives an empty string.
        if (StringUtils.isEmpty((CharSequence) url) || StringUtils.isEmpty((CharSequence) origin)) {
            return url;
        }
        String oldOrigin;
        try {
            oldOrigin = getOrigin(url);
            // Only the first occurrence of the old origin is replaced, not copies inside the query.
            url = url.replaceFirst(Pattern.quote(oldOrigin), Matcher.quoteReplacement(origin));
        } catch (Exception e) {
            url = "";
        }
        return url;
    }

    /**
     * url 的 origin 是否以 origin 开头
     */
    public static boolean originStartsWith(String url, String origin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, origin}, null, changeQuickRedirect, true, 23553, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isEqual = false;
        try {
            String ongionOld = getOrigin(url);
            if (StringUtils.isEmpty((CharSequence) ongionOld)) {
                return false;
            }
            isEqual = ongionOld.startsWith(origin);
        } catch (Exception e) {
            isEqual = false;
        }
        return isEqual;
    }

    /**
     * 获取 url Origin
     */
    public static String getOrigin(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 23554, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String oldOrigin;
        try {
            Uri uri = Uri.parse(url);
            oldOrigin = String.format("%s://%s", uri.getScheme(), uri.getHost());
        } catch (Exception e) {
            oldOrigin = "";
        }
        return oldOrigin;
    }

    /**
     * 判断当前 URL 是否包含某个 Query 参数
     */
    public static boolean hasQueryParam(String url, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, key}, null, changeQuickRedirect, true, 23555, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            Uri uri = Uri.parse(url);
            String value = uri.getQueryParameter(key);
            // A parameter present with an empty value counts as absent.
            if (StringUtils.isEmpty((CharSequence) value)) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
