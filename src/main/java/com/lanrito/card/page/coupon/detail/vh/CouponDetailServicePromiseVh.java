/*
 * Shows one consumer-protection item on the coupon detail page as a list row. onBindItemView
 * caches the title and description views. setData writes the title and shows the description only
 * when it has text. setData needs binding to have run first.
 */
package com.lanrito.card.page.coupon.detail.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.view.CpTextView;

public class CouponDetailServicePromiseVh extends ExRvItemViewHolderBase {
    /**
     * This is the Robust hot-patch hook; a supported patch replaces the body of the method it
     * targets.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CpTextView titleView;
    private CpTextView contentView;

    public CouponDetailServicePromiseVh(ViewGroup parent) {
        super(parent, R.layout.page_coupon_detail_service_promise_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 8719, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        titleView = itemView.findViewById(R.id.service_promise_name);
        contentView = itemView.findViewById(R.id.service_promise_content);
    }

    /**
     * Precondition: data must not be null, because getTitle is called on it directly, with no
     * fallback bean.
     */
    public void setData(DetailFetchText.ConsumerProtectionBean.ItemsBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8720,
                new Class[]{DetailFetchText.ConsumerProtectionBean.ItemsBean.class}, void.class).isSupported) {
            return;
        }
        titleView.setText(data.getTitle());
        // Visibility is set in both branches because rows are recycled. A row that once hid an
        // empty description must be made visible again when it is reused for an item with text.
        if (!StringUtils.isEmpty((CharSequence) data.getDesc())) {
            ViewUtils.setVisible(contentView);
            contentView.setText(data.getDesc());
        } else {
            ViewUtils.setGone(contentView);
        }
    }
}
