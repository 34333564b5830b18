package com.lanrito.card.page.knock.newman.view;

import android.os.Bundle;

import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.knock.view.KnockCouponDetailActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Knock detail page that hosts {@link KnockNewManFragment}; DetailIntents opens it by class name. The fragment
 * reads the intent's extras as its arguments.
 */
public class KnockNewManActivity extends KnockCouponDetailActivity {

    @Override
    public BaseCouponDetailFragment createDetailFragment(PingbackPage pingbackPage) {
        Bundle args = getIntent().getExtras();
        return (BaseCouponDetailFragment) KnockNewManFragment.instantiate(this, KnockNewManFragment.class.getName(), args);
    }
}
