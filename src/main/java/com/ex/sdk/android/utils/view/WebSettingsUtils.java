package com.ex.sdk.android.utils.view;

import android.os.Build;
import android.webkit.WebSettings;

/**
 * {@link WebSettings}工具类
 */

public class WebSettingsUtils {

    /**
     * 设置 WebSettings 类型为 setMixedContentMode 的混合模式<br/>
     * Android 5.0 (API 21) 版本新增<br/>
     * <br/><br/>
     *
     * @param settings            WebSetting对象
     * @param safeBrowsingEnabled 浏览模式 可取值有：
     *                            android.webkit.WebSettings#MIXED_CONTENT_ALWAYS_ALLOW
     *                            android.webkit.WebSettings#MIXED_CONTENT_NEVER_ALLOW
     *                            android.webkit.WebSettings#MIXED_CONTENT_COMPATIBILITY_MODE
     */
    public static void applyMixedContentMode(WebSettings settings, int safeBrowsingEnabled) {
        if (settings == null) {
            return;
        }
        // setMixedContentMode exists only from API 21; on older versions the call is skipped and
        // the mode stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(safeBrowsingEnabled);
        }
    }


}
