package com.lanrito.card.page.user.willexpire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.user.fav.UserFavCouponFra;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * The user's favourite coupons that are about to expire.
 */
public class UserFavoriteWillExpireAct extends CpFragmentActivity {

    public static void start(Activity activity, PingbackPage page) {
        Intent intent = new Intent();
        intent.setClass(activity, UserFavoriteWillExpireAct.class);
        intent.putExtra("page", page);
        ActivityUtils.startActivitySafely(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserFavCouponFra fragment = UserFavCouponFra.newInstance(this, UserFavCouponFra.TAB_WILL_EXPIRE);
        fragment.updatePingbackPage(PingbackPageUtil.resetFromPage((PingbackPage) getIntent().getSerializableExtra("page"), "collect_last"));
        setContentFragment(fragment);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleView() {
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("即将过期"));
    }

    @Override
    public void initContentView() {
    }
}
