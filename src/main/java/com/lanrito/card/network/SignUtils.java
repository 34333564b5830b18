/*
 * Computes request signatures by joining the parameters as key=value pairs in key order, appending
 * the shared secret from AppConfig, and taking the MD5 of that string as the sign.
 */
package com.lanrito.card.network;

import com.ex.sdk.crypto.Md5Hasher;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.sqkb.component.core.app.AppConfig;

import java.util.SortedMap;
import java.util.TreeMap;

public class SignUtils {

    /**
     * 1、按照字母表先后排序
     * 2、将序列化的请求参数和密钥拼接在一起用MD5散列算法求签名
     */
    public static String getSign(SortedMap<String, Object> packageParams) {
        StringBuilder signBuilder = buildSignString(packageParams);
        // Taken before the secret is appended, so the debug log shows only the parameters and
        // never the secret.
        String paramsStr = signBuilder.toString();
        String signStr = signBuilder.append(AppConfig.SIGN_SECRET).toString();
        String md5Str = Md5Hasher.md5(signStr);
        Log2.logDebug("SqkbSignUtils", "SqkbSignUtils getSign requestJsonStr\uff1a" + paramsStr + " md5Str : " + md5Str);
        return md5Str;
    }

    public static StringBuilder buildSignString(SortedMap<String, Object> packageParams) {
        // Sorts again into a TreeMap and skips entries whose value is null, so {b=2, a=1, c=null}
        // gives a=1&b=2. An empty map gives an empty builder, and getSign then hashes the secret
        // alone.
        SortedMap<String, Object> sortedMap = new TreeMap<>(packageParams);
        if (sortedMap.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String key : sortedMap.keySet()) {
                Object value = packageParams.get(key);
                if (value != null) {
                    builder.append(key);
                    builder.append("=");
                    builder.append(value);
                    builder.append("&");
                }
            }
            // Drop the trailing "&"
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
            }
            return builder;
        }
        return new StringBuilder();
    }
}
