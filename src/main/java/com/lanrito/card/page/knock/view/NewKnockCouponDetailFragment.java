/*
 * Variant of the subsidy coupon detail page that uses KnockStatusPresenter and turns a buy tap
 * straight into a presenter tab change, with no permission request. The parent's dialogs, tracking
 * and red packet handling stay unchanged. newInstance packs the launch arguments into a Bundle and
 * builds the fragment through Fragment.instantiate.
 */
package com.lanrito.card.page.knock.view;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.knock.b.KnockStatusPresenter;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class NewKnockCouponDetailFragment extends KnockCouponDetailFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unlike the parent, this version does not check the activity type or ask the server. A
     * non-null coupon just triggers onTabChanged with getBuyActionType, which is 24, provided
     * presenter2 is already set.
     */
    @Override
    public void doBuy(Coupon couponInfo, int positionId) {
        if (PatchProxy.proxy(new Object[]{couponInfo, new Integer(positionId)}
                , this, changeQuickRedirect, false, 10716, new Class[]{Coupon.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (couponInfo == null) {
            return;
        }

        if (presenter2 != null) {
            presenter2.onTabChanged(getBuyActionType());
        }

    }

    @Override
    public CouponDetailEvents.PingbackListener createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10717, new Class[0], CouponDetailEvents.PingbackListener.class);
        if (proxyResult.isSupported) {
            return (CouponDetailEvents.PingbackListener) proxyResult.result;
        }
        // The parent's initData casts this presenter to KnockViews.KnockView, so it must implement
        // that interface.
        return new KnockStatusPresenter(this);
    }

    /**
     * The Bundle keys are the ones the fragment reads back; for example, createPingbackPage reads
     * "page". The context is used only by instantiate.
     */
    public static BaseCouponDetailFragment newInstance(Context context, String couponId, String apiTraceId, String aliTraceInfo, String stid, String mid, int position, int searchSource, String activityType, PingbackPage page, String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, couponId, apiTraceId, aliTraceInfo, stid, mid, new Integer(position), new Integer(searchSource), activityType, page, type}
                , null, changeQuickRedirect, true, 10718, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class, String.class, PingbackPage.class, String.class}, BaseCouponDetailFragment.class);
        if (proxyResult.isSupported) {
            return (BaseCouponDetailFragment) proxyResult.result;
        }

        Bundle args = new Bundle();
        args.putString("couponId", couponId);
        args.putString("apiTraceId", apiTraceId);
        args.putString("stid", stid);
        args.putSerializable("page", page);
        args.putString("mid", mid);
        args.putString("activity_type", activityType);
        args.putString("aliTraceInfo", aliTraceInfo);
        args.putInt("searchSource", searchSource);
        args.putInt("position", position);
        args.putString("type", type);
        // Fragment.instantiate creates the class by name through its no-argument constructor and
        // attaches args as its arguments.
        return (BaseCouponDetailFragment) NewKnockCouponDetailFragment.instantiate(context, NewKnockCouponDetailFragment.class.getName(), args);
    }
}
