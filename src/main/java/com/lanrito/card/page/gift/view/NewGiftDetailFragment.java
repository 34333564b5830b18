/*
 * Detail fragment for new-user gift coupons that supplies gift-specific parts to the knock coupon
 * detail screen: a pingback page tagged for this screen, a GiftCouponPresenter, a
 * GiftOffsetFormatter header and an offset-amount subsidy text. Buying passes the coupon id to
 * presenter2, and the buy alert's view and click events are sent through StatBuilder with the
 * coupon mapped as object info. newInstance stores the launch values in the argument bundle, and
 * createPingbackPage reads its page back from that bundle. Every method except getPageSource first
 * consults Robust's PatchProxy.
 */
package com.lanrito.card.page.gift.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents.PingbackListener;
import com.lanrito.card.page.gift.format.GiftOffsetFormatter;
import com.lanrito.card.page.gift.presenter.GiftCouponPresenter;
import com.lanrito.card.page.knock.view.KnockCouponDetailFragment;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 描述: 新人礼包 优惠券详情页
 */
public class NewGiftDetailFragment extends KnockCouponDetailFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public PingbackPage createPingbackPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8988, new Class[0], PingbackPage.class);
        if (result.isSupported)
            return (PingbackPage) result.result;
        // Reads back the page that newInstance stored under "page"; if that argument is absent,
        // the cast passes null on to resetFromPageWithStat.
        return PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable("page"), "newman_subsidy_coupon_detail", "newman_subsidy_coupon_detail");
    }

    @Override
    public PingbackListener createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8989, new Class[0], PingbackListener.class);
        if (result.isSupported)
            return (PingbackListener) result.result;
        // The presenter takes this fragment as its result view and uses the default view type 28.
        return new GiftCouponPresenter(this);
    }

    @Override
    public ActivityContentView createHeaderWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8990, new Class[0], ActivityContentView.class);
        if (result.isSupported)
            return (ActivityContentView) result.result;
        // The header is built on the owning activity and shows its rebate text as a deduction,
        // e.g. "抵扣5元" for an offset of "5".
        return new GiftOffsetFormatter(getOwnerActivity());
    }

    @Override
    public void doBuy(Coupon coupon, int position) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, 8991, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // A null coupon ends the buy with nothing sent.
        if (coupon == null) {
            return;
        }
        // presenter2 may be unset, and then the click does nothing.
        if (presenter2 != null) {
            // The knock view runs the free-coupon check (request type 101, as the parent's buy).
            presenter2.showError(101, coupon.getCouponIdStr());
        }
    }

    @Override
    public String getSubsidyAmount(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 8992, new Class[]{Coupon.class}, String.class);
        if (result.isSupported)
            return (String) result.result;
        // A null coupon yields an empty string instead of throwing.
        return coupon != null ? coupon.getOffsetAmount() : "";
    }

    @Override
    public void trackAlertView(Coupon coupon, int position) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, 8993, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Drops position and calls the private one-argument overload; overloads resolve by
        // argument count, so this does not recurse.
        trackAlertView(coupon);
    }

    @Override
    public void trackAlertClick(Coupon coupon, int dialogOperation, int position) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(dialogOperation), new Integer(position)}, this, changeQuickRedirect, false, 8994, new Class[]{Coupon.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Likewise, position is dropped and the private two-argument overload does the sending.
        trackAlertClick(coupon, dialogOperation);
    }


    private void trackAlertView(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 8995, new Class[]{Coupon.class}, Void.TYPE).isSupported)
            return;
        // Builds a view event for the buy alert, using base info from the current pingbackPage
        // under module "alert" plus the coupon's map, and sends it at once.
        StatBuilder.view("alert_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .objectInfo(CouponPingback.couponToMap(coupon))
                .desc("点击购买时的弹窗提示").send();
    }

    private void trackAlertClick(Coupon coupon, int dialogOperation) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(dialogOperation)}, this, changeQuickRedirect, false, 8996, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Mirrors the view event but as a click, adding the dialog's chosen operation under the
        // "operation" extend key.
        StatBuilder.click("alert_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"))
                .putExtend("operation", dialogOperation)
                .objectInfo(CouponPingback.couponToMap(coupon))
                .desc("点击购买时选定弹窗的点击").send();
    }

    public static BaseCouponDetailFragment newInstance(Context context, String couponId, String apiTraceId,
                                                       String aliTradeInfo, String stid, String mid,
                                                       int position, int searchSource, String actType,
                                                       PingbackPage formPage, String cateIds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, couponId, apiTraceId, aliTradeInfo, stid, mid,
                new Integer(position), new Integer(searchSource), actType, formPage, cateIds}, null,
                changeQuickRedirect, true, 8997, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class,
                        Integer.TYPE, Integer.TYPE, String.class, PingbackPage.class, String.class}, BaseCouponDetailFragment.class);
        if (result.isSupported)
            return (BaseCouponDetailFragment) result.result;

        // Keys match the extra names the activity reads, e.g. "couponId" and "aliTraceInfo".
        Bundle args = new Bundle();
        args.putString("couponId", couponId);
        args.putString("apiTraceId", apiTraceId);
        args.putString("stid", stid);
        args.putSerializable("page", formPage);
        args.putString("mid", mid);
        args.putString("activity_type", actType);
        args.putString("aliTraceInfo", aliTradeInfo);
        args.putInt("searchSource", searchSource);
        args.putInt("position", position);
        // cateIds is stored under the key "type", so it must be read back with that key, not
        // "cateIds".
        args.putString("type", cateIds);
        // Fragment.instantiate creates the fragment by class name through its public no-argument
        // constructor and attaches args before returning it.
        return (BaseCouponDetailFragment) Fragment.instantiate(context, NewGiftDetailFragment.class.getName(), args);
    }

    @Override
    @NonNull
    public String getPageSource() {
        // A fixed source tag, returned without a patch lookup.
        return "coupon_base_info";
    }
}
