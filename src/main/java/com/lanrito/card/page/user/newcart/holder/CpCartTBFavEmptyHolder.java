/*
 * Placeholder row whose constructor inflates page_cart_no_coupon_found_widget into parent;
 * onBindItemView and bind(TaobaoCartFavEmpty) have empty bodies, so the argument is ignored and
 * the row shows the layout as inflated.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;
import com.lanrito.card.page.user.newcart.bean.TaobaoCartFavEmpty;

/**
 * 淘宝购物车收藏为空 ViewHolder
 */
public class CpCartTBFavEmptyHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CpCartTBFavEmptyHolder(ViewGroup parent) {
        super(parent, R.layout.page_cart_no_coupon_found_widget);
    }

    @Override
    public void onBindItemView(View view) {
    }

    public void bind(TaobaoCartFavEmpty t) {
    }
}
