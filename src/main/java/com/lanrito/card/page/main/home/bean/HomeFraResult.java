/*
 * Serializable home-page response. It holds the banner carousel, the category circles with their
 * bottom banners, inserted tab and coupon banners, and an update title. Callers also set two local
 * values on it: a coupon list and a server timestamp. getInsertCoverBanners reaches through the
 * first inserted tab banner to its cover banners, and setLocalCouponList wraps a plain coupon list
 * in a CouponListResult. Methods with logic consult PatchProxy first.
 */
package com.lanrito.card.page.main.home.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.category.bean.Category;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.oper.bean.Banner;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class HomeFraResult implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed value keeps the serialized form readable across compatible class changes, instead of
     * depending on an id computed from the class shape.
     */
    private static final long serialVersionUID = 1;
    private List<Banner> banner_element;
    private List<Banner> circle_bottom_element;
    private List<Category> circle_element;
    private List<HomeCouponBanner> insert_coupon_element;
    private List<HomeTabBanner> insert_element;
    /**
     * Set only through setLocalCouponList, which takes a plain List and builds this wrapper around
     * it.
     */
    private CouponListResult localCouponList;
    /**
     * Set by callers. Nothing in this class reads or compares it.
     */
    private long localServerTs;
    private String update_title = "";

    public List<Banner> getBanner_element() {
        return this.banner_element;
    }

    public void setBanner_element(List<Banner> list) {
        this.banner_element = list;
    }

    public List<HomeTabBanner> getInsert_element() {
        return this.insert_element;
    }

    public void setInsert_element(List<HomeTabBanner> list) {
        this.insert_element = list;
    }

    public List<HomeCouponBanner> getInsert_coupon_element() {
        return this.insert_coupon_element;
    }

    public void setInsert_coupon_element(List<HomeCouponBanner> list) {
        this.insert_coupon_element = list;
    }

    public String getUpdate_title() {
        return this.update_title;
    }

    public void setUpdate_title(String updateTitle) {
        if (PatchProxy.proxy(new Object[]{updateTitle}, this, changeQuickRedirect, false, 11387, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.update_title = StringUtils.nullToEmpty(updateTitle);
    }

    public CouponListResult getLocalCouponList() {
        return this.localCouponList;
    }

    public List<Category> getCircle_element() {
        return this.circle_element;
    }

    public void setCircle_element(List<Category> list) {
        this.circle_element = list;
    }

    public List<Banner> getCircle_bottom_element() {
        return this.circle_bottom_element;
    }

    public void setCircle_bottom_element(List<Banner> list) {
        this.circle_bottom_element = list;
    }

    public List<HomeCoverBanner> getInsertCoverBanners() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11388, new Class[0], List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        // Returns null for a missing or empty insert_element and for a null first entry. Only the
        // first tab banner is consulted, so with entries T1 and T2 the result is T1's element
        // list.
        if (CollectionUtils.isEmpty((Collection<?>) this.insert_element)) {
            return null;
        }
        HomeTabBanner homeTabBanner = CollectionUtils.get(this.insert_element, 0);
        if (homeTabBanner == null) {
            return null;
        }
        return homeTabBanner.getElement_list();
    }

    public void setLocalServerTs(long localServerTs) {
        this.localServerTs = localServerTs;
    }

    public long getLocalServerTs() {
        return this.localServerTs;
    }

    public void setLocalCouponList(List<Coupon> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11389, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a new wrapper, so a CouponListResult returned earlier is not changed by
        // later calls.
        this.localCouponList = new CouponListResult();
        this.localCouponList.setCoupon_list(list);
    }
}
