/*
 * Cover-banner bean whose picture, title, subtitle, link, title flag and image size all come from
 * the first Banner in data. Each accessor re-reads element 0 on every call. When there is no first
 * banner, it falls back to an empty string, 0 or false, so callers need not inspect data
 * themselves. Every read method first offers the call to PatchProxy.
 */
package com.lanrito.card.page.main.home.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.oper.bean.Banner;

import java.util.List;

public class HomeCoverBanner implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Banner> data;
    /**
     * Stored and returned as given. None of the banner accessors in this class read it.
     */
    private int index;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<Banner> getData() {
        return this.data;
    }

    public void setData(List<Banner> data) {
        this.data = data;
    }

    public String getPic() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11380, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // For data holding banners A and B, only A's values are used, and B is ignored by all six
        // accessors.
        Banner banner = CollectionUtils.get(this.data, 0);
        return banner == null ? "" : banner.getPic();
    }

    public String getTitle() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11381, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        Banner banner = CollectionUtils.get(this.data, 0);
        return banner == null ? "" : banner.getTitle();
    }

    public String getSubTitle() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11382, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        Banner banner = CollectionUtils.get(this.data, 0);
        return banner == null ? "" : banner.getSubtitle();
    }

    public String getUrl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11383, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        Banner banner = CollectionUtils.get(this.data, 0);
        return banner == null ? "" : banner.getUrl();
    }

    public boolean isShowTitle() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11384, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        Banner banner = CollectionUtils.get(this.data, 0);
        // A missing banner means the title is not shown. Otherwise the banner's own flag decides.
        return banner != null && banner.is_show_title();
    }

    public int getWidth() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11385, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        Banner banner = CollectionUtils.get(this.data, 0);
        // Returns 0 when there is no first banner, so a caller computing a ratio such as
        // getHeight()/getWidth() has to check for 0 first.
        return banner == null ? 0 : banner.getPic_width();
    }

    public int getHeight() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11386, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        Banner banner = CollectionUtils.get(this.data, 0);
        return banner == null ? 0 : banner.getPic_height();
    }
}
