/*
 * Builds the bottom bar of an ad coupon detail page. onCreateView inflates the layout and caches
 * its title, description and apply text views. bindCouponInfo later writes into the cached title
 * and description, so it must run after onCreateView. Clicks on the inflated view are passed on to
 * the base view's click callback.
 */
package com.lanrito.card.page.ad.coupon;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.oper.AdInfo;

public class CouponDetailBtmWidget extends ActivityContentView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CpTextView applyText;
    private CpTextView couponDesc;
    private CpTextView couponTitle;

    public CouponDetailBtmWidget(Activity paramActivity) {
        super(paramActivity);
    }

    @Override
    public View onCreateView(Activity paramActivity, ViewGroup paramViewGroup, Object... paramVarArgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramActivity, paramViewGroup, paramVarArgs}, this, changeQuickRedirect, false, 6992, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Because a non-null parent is passed, the layout is attached to paramViewGroup and that
        // parent is what inflate returns. The click listener and the view lookups below therefore
        // act on the parent.
        View localView = paramActivity.getLayoutInflater().inflate(R.layout.ad_coupon_detail_btm_widget, paramViewGroup);
        localView.setOnClickListener(this);
        this.couponTitle = ((CpTextView)localView.findViewById(R.id.tvTitle));
        this.couponDesc = ((CpTextView)localView.findViewById(R.id.tvDesc));
        this.applyText = ((CpTextView)localView.findViewById(R.id.tvApply));
        return localView;
    }

    public void bindCouponInfo(AdInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 6993, new Class[]{AdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon leaves whatever text was bound before in place.
        if (couponInfo == null) {
            return;
        }
        SpannableStringBuilder couponTitleSsb = new SpannableStringBuilder();
        // The title is built from two spans in one builder: the coupon price first, then a second
        // span.
        couponTitleSsb.append(SpanUtils.createSpannable(couponInfo.getCouponPrice(), 20));
        couponTitleSsb.append(SpanUtils.createSpannable("", 15));
        this.couponTitle.setText(couponTitleSsb);
        couponTitleSsb.clear();

        // Start and end times are scaled by 1000 as longs before formatting. A value such as
        // 3000000 becomes 3000000000, which is past the int range, without overflowing.
        String desc = String.format("", DateFormatUtils.formatDateDots(couponInfo.getCouponStartTime() * 1000L),
                DateFormatUtils.formatDateDots(couponInfo.getCouponEndTime() * 1000L));
        this.couponDesc.setText(desc);
    }

    @Override
    public void onClick(View paramView) {
        if (PatchProxy.proxy(new Object[]{paramView}, this, changeQuickRedirect, false, 6994, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Forwards the click to the widget click callback of the base ActivityContentView.
        callbackWidgetViewClickListener(paramView);
    }
}
