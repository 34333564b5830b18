/*
 * Static title row: the constructor inflates page_cart_guess_you_like into parent, and binding
 * does nothing, so the row shows the layout exactly as inflated.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;

/**
 * 购物车猜你喜欢标题
 */
public class CartGuessLikeTitleHolder extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CartGuessLikeTitleHolder(ViewGroup parent) {
        super(parent, R.layout.page_cart_guess_you_like);
    }

    @Override
    public void onBindItemView(View view) {
    }
}
