package com.lanrito.card.page.knock.knockv4.view;

import android.os.Bundle;

import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.knock.view.KnockCouponDetailActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Knock detail page that hosts {@link KnockV4CouponDetailFragment}; DetailIntents opens it by class name. The fragment
 * reads the intent's extras as its arguments.
 */
public class KnockV4CouponDetailActivity extends KnockCouponDetailActivity {

    @Override
    public BaseCouponDetailFragment createDetailFragment(PingbackPage pingbackPage) {
        Bundle args = getIntent().getExtras();
        return (BaseCouponDetailFragment) KnockV4CouponDetailFragment.instantiate(this, KnockV4CouponDetailFragment.class.getName(), args);
    }
}
