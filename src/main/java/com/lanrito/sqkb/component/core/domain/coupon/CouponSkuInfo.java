/*
 * Holds a coupon's SKU summary as five strings that all start empty. Each setter first asks the
 * Robust PatchProxy whether a redirect in changeQuickRedirect handles the call, returning early if
 * so, and otherwise stores the argument through StringUtils.nullToEmpty.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class CouponSkuInfo implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All five fields start as empty strings, so getters return "" until a setter runs.
     */
    private String coupon_id = "";
    private String pic = "";
    private String thumbnail_pic = "";
    private String title = "";
    private String price = "";

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        // The early return means the field keeps its previous value whenever a redirect has taken
        // over this setter.
        if (PatchProxy.proxy(new Object[]{coupon_id}, this, changeQuickRedirect, false, 23180, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.coupon_id = StringUtils.nullToEmpty(coupon_id);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 23181, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same guard and normalisation as setCoupon_id; only the field differs.
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        if (PatchProxy.proxy(new Object[]{thumbnail_pic}, this, changeQuickRedirect, false, 23182, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.thumbnail_pic = StringUtils.nullToEmpty(thumbnail_pic);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 23183, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // title gets the same early-return guard and null handling as the other setters.
        this.title = StringUtils.nullToEmpty(title);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        if (PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 23184, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // price is kept as text, so nothing here parses it or checks that it is numeric.
        this.price = StringUtils.nullToEmpty(price);
    }
}
