/*
 * Recycler row shown when the cart fails to load: binding hooks the retry text to this holder,
 * which implements View.OnClickListener itself, and a tap calls showLoading on the CartCouponView
 * listener.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.view.View;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.user.newcart.view.CartCouponView;
import com.lanrito.card.view.CpTextView;

/**
 * 购物车加载失败重试 ViewHolder
 */
public class CartErrorRetryViewHolder extends ExRvItemViewHolderBase implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CartCouponView listener;

    @Override
    public void onBindItemView(View titleView) {
        if (PatchProxy.proxy(new Object[]{titleView}, this, changeQuickRedirect, false, 17590,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the retry text reacts to taps; the rest of the row gets no click listener here.
        CpTextView retryButton = titleView.findViewById(R.id.tvRetry);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17591,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener turns the tap into a no-op, so no loading state is requested.
        if (listener != null) {
            listener.showLoading();
        }
    }

    protected CartErrorRetryViewHolder() {
        super(null);
    }
}
