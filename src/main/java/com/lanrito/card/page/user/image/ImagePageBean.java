/*
 * Holds the picture URL handed to an image page through ImagePageProvider, along with a title.
 */
package com.lanrito.card.page.user.image;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.provider.ImagePageProvider;

public class ImagePageBean implements ImagePageProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty rather than null, and setPicUrl runs its input through StringUtils.nullToEmpty
     * before storing it.
     */
    private String picUrl = "";
    private String title = "";

    public void setPicUrl(String picUrl) {
        if (PatchProxy.proxy(new Object[]{picUrl}, this, changeQuickRedirect, false, 16589, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.picUrl = StringUtils.nullToEmpty(picUrl);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getImagePagePicUrl() {
        return picUrl;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16590, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only the picture URL is printed; for a picUrl of "a.jpg" this gives {pic:'a.jpg'}.
        return "{pic:'" + picUrl + "'}";
    }
}
