/*
 * Hosts FollowProductFra as the activity's content fragment, built from the FpParams that start()
 * stores under the "params" intent extra; the title, content and data hooks are empty, leaving all
 * UI to the fragment.
 */
package com.lanrito.card.page.user.follow.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.user.follow.model.bean.FpParams;

/**
 * Function: 关注商品页面
 *
 */

public class FollowProductAct extends CpFragmentActivity {

    private FollowProductFra fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window format is set to translucent before super.onCreate sets up the window.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        initFragment();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // If no content fragment is present when the activity restarts, it is built again from the
        // same intent extra.
        if (getContentFragment() == null) {
            initFragment();
        }
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {

    }

    private void initFragment() {
        fragment = FollowProductFra.newInstance(this, (FpParams) getIntent().getSerializableExtra("params"));
        setContentFragment(fragment);
    }

    /**
     * 打开关注商品页
     *
     * @param params   {@link FpParams}
     */
    public static void start(Activity activity, FpParams params) {
        Intent intent = new Intent();
        intent.putExtra("params", params);
        intent.setClass(activity, FollowProductAct.class);
        ActivityUtils.startActivitySafely(activity, intent);
    }

    @Override
    public void initData() {
    }
}
