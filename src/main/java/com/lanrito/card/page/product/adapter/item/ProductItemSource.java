package com.lanrito.card.page.product.adapter.item;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * The detail page as seen by its product bottom bar: where to show dialogs, which coupon and
 * page the share belongs to, and where a buy tap goes.
 */
public interface ProductItemSource {

    Activity getActivity2();

    FragmentManager getFragmentManager2();

    CouponDetail getCouponDetail();

    PingbackPage getPingbackPage();

    /**
     * Buys the page's coupon from the place {@code pageState} names (login first).
     */
    void setPageState(int pageState, boolean showLoading);
}
