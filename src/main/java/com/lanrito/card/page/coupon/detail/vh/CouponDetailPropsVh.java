/*
 * Shows one key/value pair of a coupon detail as a list row. onBindItemView looks up the two text
 * views once, and setData then fills them from the item bean, so setData must only be called after
 * the row has been bound.
 */
package com.lanrito.card.page.coupon.detail.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.coupon.detail.bean.CouponDetailPropsItemBean;
import com.lanrito.card.view.CpTextView;

public class CouponDetailPropsVh extends ExRvItemViewHolderBase {
    /**
     * This is the Robust hot-patch hook. When a patch is installed for a method below, PatchProxy
     * runs that patch, reports it as supported, and the original body returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CpTextView keyView;
    private CpTextView contentView;

    public CouponDetailPropsVh(ViewGroup parent) {
        super(parent, R.layout.page_coupon_detail_params_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 8717, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        keyView = itemView.findViewById(R.id.props_key);
        contentView = itemView.findViewById(R.id.props_content);
    }

    public void setData(CouponDetailPropsItemBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8718,
                new Class[]{CouponDetailPropsItemBean.class}, void.class).isSupported) {
            return;
        }
        // A null bean is replaced by a fresh one, so the two setText calls below never dereference
        // null and the row shows whatever an empty bean returns.
        if (data == null) {
            data = new CouponDetailPropsItemBean();
        }
        keyView.setText(data.getKey());
        contentView.setText(data.getValue());
    }
}
