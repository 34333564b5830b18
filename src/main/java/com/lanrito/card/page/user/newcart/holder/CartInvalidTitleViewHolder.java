/*
 * Header row above the expired items in the cart: binding makes the whole row report clicks to
 * this holder and caches its tvTitle text.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.view.View;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

/**
 * <p>
 * 购物车失效商品title ViewHolder
 */
public class CartInvalidTitleViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CpTextView titleView;

    @Override
    public void onBindItemView(View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 17595,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the row container is registered for clicks; the cached title view gets no listener
        // of its own.
        parent.setOnClickListener(this);
        titleView = parent.findViewById(R.id.tvTitle);
    }

    protected CartInvalidTitleViewHolder() {
        super(null);
    }
}
