/*
 * Shop header row in the cart: binding makes the whole row report clicks to this holder and caches
 * the shop icon image and title text found by id.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.view.View;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

/**
 * <p>
 * Cart店铺 ViewHolder
 */
public class CpCartShopViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These two fields are package-private, unlike the private views in the other rows, so classes
     * in this package can read or set them directly.
     */
    FrescoImageView iconView;
    CpTextView titleView;

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 17623,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        itemView.setOnClickListener(this);
        iconView = itemView.findViewById(R.id.fiv_ali_shop_icon);
        titleView = itemView.findViewById(R.id.tv_ali_shop_title);
    }

    protected CpCartShopViewHolder() {
        super(null);
    }
}
