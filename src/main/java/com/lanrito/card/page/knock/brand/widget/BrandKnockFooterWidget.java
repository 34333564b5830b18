/*
 * Shows a purchase footer for a brand-sale coupon page, with a countdown to the end of the current
 * day. Binding a CouponDetail lets the parent footer render first and then restarts the countdown.
 * The countdown view must already be injected by the matching view binding before bindDetail runs.
 */
package com.lanrito.card.page.knock.brand.widget;

import android.app.Activity;
import android.os.SystemClock;

import butterknife.BindView;

import com.ex.sdk.date.CalendarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFooterWidget;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * 品牌特卖-page领券页Footer资源位
 */
public class BrandKnockFooterWidget extends BaseCouponDetailFooterWidget {
    /**
     * Robust patch hook: when a patch is loaded here, PatchProxy.proxy handles the call and
     * reports isSupported, and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.cv_count_down_view)
    BindPhoneCountdownView mCvCountDownView;

    public BrandKnockFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void bindDetail(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10224, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bindDetail(couponDetail);
        startCountDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_knock_brand_detail_widget_footer;
    }

    @Override
    public String getFooterText(CouponDetail couponDetail) {
        // The label is fixed and ignores the coupon detail.
        return "立即购买";
    }

    private void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The countdown is anchored at the current elapsedRealtime, and the remaining value is
        // divided by 1000; for example, 3,600,000 left gives 3600.
        mCvCountDownView.setelapseTime(SystemClock.elapsedRealtime());
        mCvCountDownView.setLeftTime(CalendarUtils.getRemainingMillisToday() / 1000);
        mCvCountDownView.start();
    }
}
