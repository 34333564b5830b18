/*
 * Builds a footer strip for a coupon detail page whose text comes from a subclass. onCreateView
 * inflates getLayoutId() into the parent and binds the footer text view. bindDetail then writes
 * the subclass text once a detail with coupon info arrives, and a tap on the footer is passed to
 * the widget click listener. Each proxied method first asks the patch proxy whether an installed
 * patch handles the call, and runs its own body only when none does.
 */
package com.lanrito.card.page.balance.purchase;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.view.CpTextView;

public abstract class BaseCouponDetailFooterWidget extends ActivityContentView {

    /**
     * Patch redirect shared by all instances; the proxied methods consult it on entry and fall
     * through to their own body when it leaves a call unsupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.ctv_footer_card_view)
    CpTextView mCtvFooterCardView;


    public BaseCouponDetailFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parentView, args}, this, changeQuickRedirect, false, 7735, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // Inflating with a non-null parent attaches the layout to parentView and returns
            // parentView itself, so binding searches the parent's whole tree for the footer view.
            View view = activity.getLayoutInflater().inflate(this.getLayoutId(), parentView);
            ButterKnife.bind(this, view);
            return view;
        }
    }

    public void bindDetail(CouponDetail detail) {
        if (!PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 7736, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            if (detail != null) {
                this.showFooterText(detail);
            }
        }
    }

    /**
     * Called only when both the detail and its coupon info are non-null.
     */
    public abstract String getFooterText(CouponDetail detail);

    @OnClick(R.id.ctv_footer_card_view)
    public void onViewClicked(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7737, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.callbackWidgetViewClickListener(v);
        }
    }

    private void showFooterText(CouponDetail detail) {
        if (!PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 7738, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            if (detail != null && detail.getCouponInfo() != null) {
                this.mCtvFooterCardView.setText(this.getFooterText(detail));
            }
        }
    }

    public int measureContentHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7739, new Class[0], Integer.TYPE);
        return result.isSupported ? (Integer) result.result : this.getContentView().getMeasuredHeight();
    }

    public int getLayoutId() {
        return R.layout.page_new_balance_back_detail_widget_footer;
    }



}
