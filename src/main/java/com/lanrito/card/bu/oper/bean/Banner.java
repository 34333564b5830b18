/*
 * Holds the data for one banner slot: id, title, subtitle, picture URL and size, link URL, ordinal
 * and a title-visibility flag. It hands the picture URL to image pages through ImagePageProvider.
 * The string fields start empty, and their setters turn null into empty, so equals and hashCode
 * can call methods on them directly. Most non-trivial methods first ask Robust's PatchProxy
 * whether a patch handles the call, and if one does they return its result instead.
 */
package com.lanrito.card.bu.oper.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.provider.ImagePageProvider;

import java.io.Serializable;

/**
 * Banner实体
 */

public class Banner implements IKeepSource, ImagePageProvider, Serializable {
    /**
     * Robust's PatchProxy.proxy uses this to find a patch for each guarded method; when none
     * applies, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serialVersionUID keeps serialized banners readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id = "";
    private String title = "";
    private String subtitle = "";           //文案
    private int index;                      //banner的序号
    private String pic = "";
    private String url = "";
    private int pic_width;
    private int pic_height;
    private boolean is_show_title;          //是否显示标题

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // If a patch takes the call, the setter returns without storing anything; the other
        // guarded setters behave the same way.
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 4859, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // nullToEmpty keeps id non-null, and equals and hashCode depend on that.
        this.id = StringUtils.nullToEmpty(id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 4860, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.title = StringUtils.nullToEmpty(title);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4861, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.url = StringUtils.nullToEmpty(url);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4862, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Concatenating the fields can make different banners share a hash: id "a" with title "bc"
        // hashes the same as id "ab" with title "c". equals still tells them apart.
        return (getId() + getTitle() + getPic() + getUrl()).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 4863, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only id, title, pic and url are compared, the same fields hashCode uses. Two banners
        // that differ only in subtitle, index, size or title visibility are equal.
        if (obj == null)
            return false;
        if (!(obj instanceof Banner))
            return false;
        Banner tmp = (Banner) obj;
        if (!getId().equals(tmp.getId()))
            return false;
        if (!getTitle().equals(tmp.getTitle()))
            return false;
        if (!getPic().equals(tmp.getPic()))
            return false;
        if (!getUrl().equals(tmp.getUrl()))
            return false;
        return true;
    }

    @Override
    public String getImagePagePicUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4864, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The image page shows the banner's picture URL, which is empty if none was set.
        return getPic();
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 4865, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public int getPic_width() {
        return pic_width;
    }

    /**
     * The width and height are stored unchecked and default to 0 when unset.
     */
    public void setPic_width(int pic_width) {
        this.pic_width = pic_width;
    }

    public int getPic_height() {
        return pic_height;
    }

    public void setPic_height(int pic_height) {
        this.pic_height = pic_height;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        if (PatchProxy.proxy(new Object[]{subtitle}, this, changeQuickRedirect, false, 4866, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.subtitle = StringUtils.nullToEmpty(subtitle);
    }

    public boolean is_show_title() {
        return is_show_title;
    }

    public void setIs_show_title(boolean is_show_title) {
        this.is_show_title = is_show_title;
    }
}
