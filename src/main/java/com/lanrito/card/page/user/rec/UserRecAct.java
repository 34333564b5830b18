package com.lanrito.card.page.user.rec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.user.rec.base.UserRecBaseFra;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * The coupons recommended to the user, opened from a link; the page comes in the "page" extra.
 */
public class UserRecAct extends CpFragmentActivity {

    public static void start(Activity activity, PingbackPage page) {
        Intent intent = new Intent();
        intent.setClass(activity, UserRecAct.class);
        intent.putExtra("page", page);
        ActivityUtils.startActivitySafely(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(UserRecFra.class.getName());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleView() {
        TextView title = addTitleMiddleTextViewWithBack("为你推荐");
        TypefaceHelper.applyDefaultTypeface(title);
    }

    @Override
    public void initContentView() {
    }

    public static class UserRecFra extends UserRecBaseFra {

        @Override
        public void prepareRecPage() {
            if (getPingbackPage() == null) {
                setPingbackPage(PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "user_rec"));
                setStatEnabled(true);
            } else {
                PingbackPageUtil.refreshSession(getPingbackPage());
            }
        }
    }
}
