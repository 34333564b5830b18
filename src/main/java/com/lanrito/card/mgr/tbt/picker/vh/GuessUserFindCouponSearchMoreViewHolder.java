/*
 * Renders a picker row whose tap does not pick a coupon but calls onCancel on the picker listener.
 * bindData casts its item to a String keyword and hands it to bindKeyword. The holder looks up no
 * child views, so what the row shows comes from its layout resource.
 */
package com.lanrito.card.mgr.tbt.picker.vh;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.BaseProductViewHolder;
import com.lanrito.card.mgr.tbt.picker.listener.CouponPickListener;

/**
 * 猜你想找优惠券 搜索更多结果
 */

public class GuessUserFindCouponSearchMoreViewHolder extends BaseProductViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessUserFindCouponSearchMoreViewHolder(ViewGroup parent, CouponPickListener couponPickListener) {
        super(parent, R.layout.page_tbt_guess_user_find_search_more_view_holder, couponPickListener);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 6384, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the row itself is registered for clicks; no child views are looked up or stored.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6385, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The tap ends the pick through onCancel and passes no coupon or position.
        if (listener != null && listener instanceof CouponPickListener) {
            ((CouponPickListener) listener).onCancel();
        }
    }


    @Override
    public void bindData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6386, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // The cast requires a String or null; any other item type throws ClassCastException.
        String keyword = (String) data;
        bindKeyword(keyword);
    }

    public void bindKeyword(String keyword) {

    }
}
