/*
 * Describes a picture by URL plus integer width and height; setUrl and toString first defer to the
 * Robust PatchProxy guard.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class DescPic implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url = "";
    /**
     * width and height default to 0 and are stored without range checks.
     */
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 23185, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // url is normalised through StringUtils.nullToEmpty, matching its empty-string
        // initializer.
        this.url = StringUtils.nullToEmpty(url);
    }

    @Override
    public String toString() {
        // If a redirect in changeQuickRedirect supports this call, its result is returned instead
        // of the built string.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23186, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For url a.png, width 100 and height 50 this yields DescPic{url='a.png', width=100,
        // height=50}.
        return "DescPic{"
                + "url='" + url + "'"
                + ", width=" + width
                + ", height=" + height
                + '}';
    }
}
