/*
 * Holds only the view stub for the everyone-is-buying module, found when the item view is bound;
 * nothing here inflates it.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewStub;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;

/**
 * 大家都在买模块view holder
 */
public class ProductDetailPeopleUsualBuyAreaViewHolder extends ExRvItemViewHolderBase {


    private ViewStub allPeopleBuyStub;

    protected ProductDetailPeopleUsualBuyAreaViewHolder() {
        super(null);
    }

    @Override
    public void onBindItemView(View rootView) {
        allPeopleBuyStub = (ViewStub) rootView.findViewById(R.id.vs_all_people_buy);
    }

}
