package com.lanrito.card.page.user.login.physical.view;

import com.lanrito.card.router.CouponExTransactionFragmentActivity;

/**
 * Hosts {@link AKeyBindLoadingPageFragment}; AKeyBindLoginManager opens it by class name, and the
 * intent's extras reach the fragment as its arguments.
 */
public class AKeyBindLoadingPageActivity extends CouponExTransactionFragmentActivity {

    @Override
    public String getDefaultFragmentClassName() {
        return AKeyBindLoadingPageFragment.class.getName();
    }
}
