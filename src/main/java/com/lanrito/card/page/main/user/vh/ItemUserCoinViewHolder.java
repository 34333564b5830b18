/*
 * Makes the whole row clickable through the base holder and looks up the coin and credits text
 * views without setting their text.
 */
package com.lanrito.card.page.main.user.vh;

import android.view.View;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;

public class ItemUserCoinViewHolder extends ExRvItemViewHolderBase {

    private TextView coinView, creditsView;

    @Override
    public void onBindItemView(View view) {
        view.setOnClickListener(this);
        coinView = (TextView) view.findViewById(R.id.tvCoin);
        creditsView = (TextView) view.findViewById(R.id.tvCredits);
    }

    protected ItemUserCoinViewHolder() {
        super(null);
    }
}
