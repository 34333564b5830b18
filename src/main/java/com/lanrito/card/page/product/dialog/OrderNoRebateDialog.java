/*
 * Shows a dialog about an order, with a cover image, a title, a bold final price and a tip
 * description taken from an OrderRebateThirdPartyOrder. It has a close icon and a bottom-right
 * confirm button. onDialogCreate inflates the layout, binds views with ButterKnife and fills them
 * once through refreshContent. The order must therefore be set before onDialogCreate runs, since a
 * later setOrder does not refresh the views. Taps on the two buttons go through onViewClicked to a
 * single OrderNoRebateListener.
 */
package com.lanrito.card.page.product.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.page.product.controller.redbag.bean.OrderRebateThirdPartyOrder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class OrderNoRebateDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.aivCover)
    FrescoImageView mAivCover;
    @BindView(R.id.tv_title)
    CpTextView mTvTitle;
    @BindView(R.id.tv_final_price)
    CpTextView mTvFinalPrice;
    @BindView(R.id.stv_desc)
    SqkbTextView mTvDesc;
    @BindView(R.id.tvBottomRight)
    CpTextView tvBottomRight;
    /**
     * Read only in refreshContent; nothing re-reads it after creation.
     */
    private OrderRebateThirdPartyOrder order;
    /**
     * Holds one listener; setListener replaces any earlier one.
     */
    private OrderNoRebateListener listener;

    /**
     * Each callback receives the dialog so the caller can act on it; onViewClicked itself never
     * dismisses the dialog.
     */
    public interface OrderNoRebateListener {
        void onConfirm(OrderNoRebateDialog dialog);

        void onClose(OrderNoRebateDialog dialog);
    }

    public OrderNoRebateDialog(Context context) {
        super(context);
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13939, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_order_search_pop, null);
        setContentView(view);
        // Binding must come after inflation and before refreshContent, which dereferences the
        // bound fields.
        ButterKnife.bind(this, view);
        refreshContent();
    }

    public void setListener(OrderNoRebateListener listener) {
        this.listener = listener;
    }

    public void setOrder(OrderRebateThirdPartyOrder order) {
        this.order = order;
    }

    private void refreshContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With a null order, each view still gets a value: no image, a null title and an empty
        // description.
        this.mAivCover.setImageUriByLp(order == null ? null : order.getPic());
        this.mTvTitle.setText(order != null ? order.getTitle() : null);

        // The price text is built from two spans, a size-14 prefix span followed by the final
        // price at size 23 in bold.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpanUtils.createSpannable("", 14));
        builder.append(SpanUtils.createSpannableWithTypeface(order == null ? "" : order.getFinalPrice(), 23, Typeface.DEFAULT_BOLD));
        this.mTvFinalPrice.setText(builder);

        this.mTvDesc.setText(order != null ? order.getTipDesc() : "");
    }

    @OnClick({R.id.tvBottomRight, R.id.ivClose})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13941, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener set, taps on close and confirm do nothing and the dialog stays open.
        if (listener == null) {
            return;
        }
        // Each matched ID runs exactly one callback and returns; any other ID falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.ivClose:
                listener.onClose(this);
                return;
            case R.id.tvBottomRight:
                listener.onConfirm(this);
                return;
        }
    }
}
