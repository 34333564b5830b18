/*
 * Holds the response of a coupon collection request, adding the collection's descriptive text,
 * link, picture and counters to the inherited coupon list. Each String setter stores null as an
 * empty string. getTitle uses the first coupon's title when the collection's own title is empty.
 */
package com.lanrito.card.page.coupon.collection.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * Des :Collection 接口返回参数实体
 */

public class CollectionResult extends CouponListResult implements IKeepSource {
    /**
     * Robust hot-patch hook. When a patch is loaded for a method, PatchProxy.proxy reports
     * isSupported, and the patch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //专辑id
    private String collection_id = "";
    //标题
    private String title = "";
    //	描述
    private String description = "";
    //呼起跳转
    private String url = "";
    //专辑图
    private String pic = "";
    //	专辑个数
    private int item_count;
    //	专辑月销量
    private int month_sales;

    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        // A patched setter returns at this point, so the field below keeps its old value.
        if (PatchProxy.proxy(new Object[]{collection_id}, this, changeQuickRedirect, false, 8460, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null is stored as "", so getCollection_id returns "" rather than null after
        // setCollection_id(null).
        this.collection_id = StringUtils.nullToEmpty(collection_id);
    }

    @Override
    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8461, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // setTitle cannot store null, so an empty own title here means no title was given, and the
        // first coupon supplies it. For example, title "" with coupons [A, B] returns A's title.
        if (StringUtils.isEmpty(title)) {
            Coupon coupon = ListUtils.get(getCoupon_list(), 0);
            // With no first coupon, the empty title itself is returned.
            if (coupon != null) {
                return coupon.getTitle();
            }
        }
        return title;
    }

    @Override
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 8462, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.title = StringUtils.nullToEmpty(title);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        if (PatchProxy.proxy(new Object[]{description}, this, changeQuickRedirect, false, 8463, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.description = StringUtils.nullToEmpty(description);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8464, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.url = StringUtils.nullToEmpty(url);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 8465, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public int getMonth_sales() {
        return month_sales;
    }

    /**
     * Counts are stored as given, with no range check, so negative values pass through unchanged.
     */
    public void setMonth_sales(int month_sales) {
        this.month_sales = month_sales;
    }

}
