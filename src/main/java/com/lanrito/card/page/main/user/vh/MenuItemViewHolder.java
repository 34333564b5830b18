/*
 * Wires four menu entries (order, user coupon, favorite and footprints) to the base holder's click
 * handling, and keeps the order view and the favorite tip view as fields.
 */
package com.lanrito.card.page.main.user.vh;

import android.view.View;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;

public class MenuItemViewHolder extends ExRvItemViewHolderBase {

    private TextView orderView, favoriteTipView;

    @Override
    public void onBindItemView(View view) {
        orderView = (TextView) view.findViewById(R.id.tvOrder);
        orderView.setOnClickListener(this);

        view.findViewById(R.id.tvUserCoupon).setOnClickListener(this);
        view.findViewById(R.id.tvFavorite).setOnClickListener(this);
        view.findViewById(R.id.tvFootprints).setOnClickListener(this);

        // Only looked up here; its text and visibility are not touched in this holder.
        favoriteTipView = (TextView) view.findViewById(R.id.tvFavoriteTip);
    }

    protected MenuItemViewHolder() {
        super(null);
    }
}
