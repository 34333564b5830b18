package com.lanrito.card.page.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Host activity of the settings screen: the title bar, and one {@link UserSettingFra} as content.
 */
public class UserSettingAct extends CpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "page" extra put by start() goes on to the fragment's arguments.
        setContentFragment(UserSettingFra.newInstance(this, (PingbackPage) getIntent().getSerializableExtra("page")));
    }

    @Override
    public void initTitleView() {
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("设置"));
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }

    public static void start(Activity activity, PingbackPage pingbackPage) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("page", pingbackPage);
        intent.setClass(activity, UserSettingAct.class);
        activity.startActivity(intent);
    }
}
