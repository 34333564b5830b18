package com.ex.sdk.android.vangogh.common;

import com.ex.sdk.text.StringUtils;

public class UriSchemes {

    public static String toAssetsUri(String image) {
        return "assets://" + image;
    }

    public static String ensureAssetsUri(String uri) {
        return ensureUriPrefix(uri, "assets://");
    }

    public static String ensureFileUri(String uri) {
        return ensureUriPrefix(uri, "file://");
    }

    /**
     * 去掉 uri 开头的 prefix 前缀
     */
    public static String ensureUriPrefix(String uri, String prefix) {
        if (!StringUtils.isEmpty(uri) && !StringUtils.isEmpty(prefix) && StringUtils.startsWithText(uri, prefix)) {
            return StringUtils.substringFrom(uri, StringUtils.length(prefix));
        } else {
            return uri;
        }
    }

}
