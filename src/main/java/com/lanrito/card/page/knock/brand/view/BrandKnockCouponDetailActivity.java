package com.lanrito.card.page.knock.brand.view;

import android.os.Bundle;

import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.knock.view.KnockCouponDetailActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Knock detail page that hosts {@link BrandKnockCouponDetailFragment}; DetailIntents opens it by class name. The fragment
 * reads the intent's extras as its arguments.
 */
public class BrandKnockCouponDetailActivity extends KnockCouponDetailActivity {

    @Override
    public BaseCouponDetailFragment createDetailFragment(PingbackPage pingbackPage) {
        Bundle args = getIntent().getExtras();
        // DetailIntents writes the search parameters under "search_params"; the fragment reads "searchParams".
        args.putSerializable("searchParams", getIntent().getSerializableExtra("search_params"));
        return (BaseCouponDetailFragment) BrandKnockCouponDetailFragment.instantiate(this, BrandKnockCouponDetailFragment.class.getName(), args);
    }
}
