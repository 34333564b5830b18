/*
 * Recycler row for the cart filter bar: binding caches the message and filter texts and lets only
 * the filter text report clicks. A tap asks the held CartFilter for enableFindSimilar and hands
 * that boolean to onVisibilityChanged on the CartVisibilityListener.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.view.View;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.user.newcart.CartVisibilityListener;
import com.lanrito.card.page.user.newcart.bean.CartFilter;
import com.lanrito.card.view.CpTextView;

/**
 * 购物车筛选 ViewHolder
 */
public class CartFilterViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CpTextView messageView;
    private CpTextView filterView;

    private CartVisibilityListener listener;
    private CartFilter filter;

    @Override
    public void onBindItemView(View titleView) {
        if (PatchProxy.proxy(new Object[]{titleView}, this, changeQuickRedirect, false, 17592,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        messageView = titleView.findViewById(R.id.tvMsg);
        filterView = titleView.findViewById(R.id.tvFilter);
        filterView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17594,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both the listener and the filter must be set; if either is null the tap is ignored, and
        // the filter's own flag, not any state in this holder, decides the value passed on.
        if (listener != null && filter != null) {
            listener.onVisibilityChanged(filter.enableFindSimilar());
        }
    }

    protected CartFilterViewHolder() {
        super(null);
    }
}
