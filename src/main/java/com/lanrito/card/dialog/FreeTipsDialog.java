/*
 * Shows rebate-risk tips with a buy button, a close icon and an optional more-rules link, and
 * forwards each click to a FreeTipsListener. Creation inflates the layout, wires the clicks in
 * initViews and then builds the styled subtitle in showTipsText. showTipsText needs the view that
 * initViews found. The coupon given to setCoupon decides at creation time whether the more-rules
 * link is usable, so it has to be set before the dialog is first created. No click dismisses the
 * dialog itself, and methods first let Robust's PatchProxy intercept them.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.platformdetail.model.CouponDetailUtils;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class FreeTipsDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FreeTipsListener listener;

    private SqkbTextView subTitleView;

    /**
     * Read only in initViews, so changing it after creation leaves the more-rules link as it was.
     */
    private CouponDetail coupon;

    public FreeTipsDialog(Context context) {
        super(context);
    }

    public void setListener(FreeTipsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5562, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_free_tips_layout);
        initViews();
        // Must follow initViews, because it writes into subTitleView, which stays null until
        // findSubTitleView has run.
        showTipsText();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5563, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        findSubTitleView();
        findViewById(R.id.tv_buy).setOnClickListener(this::onBuyClick);
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        View viewMore = findViewById(R.id.tv_more_rule);
        // The null check lets the dialog work with a layout that has no tv_more_rule view.
        if (viewMore != null) {
            if (CouponDetailUtils.hasDetailCouponImage(coupon)) {
                viewMore.setOnClickListener(this::onMoreRuleClick);
                ViewUtils.setVisible(viewMore);
            } else {
                // Invisible rather than gone, so the hidden link still takes its space and the
                // surrounding layout does not shift.
                ViewUtils.setInvisible(viewMore);
            }
        }
    }

    private void onBuyClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5568, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each click only notifies the listener; while listener is null, the buy, close and
        // more-rules clicks do nothing.
        if (listener != null) {
            listener.onBuy();
        }
    }

    private void onCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5567, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (listener != null) {
            listener.onClose();
        }
    }

    private void onMoreRuleClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5566, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (listener != null) {
            listener.onMoreRule();
        }
    }

    private void findSubTitleView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5564, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        subTitleView = (SqkbTextView) findViewById(R.id.tv_tips_sub_title);
    }

    private void showTipsText() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5565, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The subtitle is three spans at size 12, appended in order. The middle phrase is bold and
        // uses the ARGB colour 0xFFFF2220.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpanUtils.createSpannable("以下行为有可能导致", 12));
        ssb.append(SpanUtils.createSpannableWithSizeAndTypeface("无法返利", 12, 0xFFFF2220, Typeface.DEFAULT_BOLD));
        ssb.append(SpanUtils.createSpannable(":", 12));
        subTitleView.setText(ssb);
        ssb.clear();
    }

    public interface FreeTipsListener {

        void onClose();

        void onBuy();

        void onMoreRule();
    }

    /**
     * Returns this so the call can be chained with the constructor before show.
     */
    public FreeTipsDialog setCoupon(CouponDetail coupon) {
        this.coupon = coupon;
        return this;
    }
}
