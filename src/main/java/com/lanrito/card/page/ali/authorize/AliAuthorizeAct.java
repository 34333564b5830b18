/*
 * Opens the Alipay authorization page. startAuthorize packs a key, a version, tips parameters and
 * a pingback page into intent extras, hands the login callback to AliAuthorizeFra through its
 * static setter, and starts this activity. onCreate then reads the same extras back and installs a
 * fragment built from them as the content. The extra names must match on both sides, or the
 * fragment gets null, or the default version of 1. The callback is set before startActivity, so it
 * is in place when the fragment is created.
 */
package com.lanrito.card.page.ali.authorize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.user.login.AlTipsParams;
import com.lanrito.card.bu.user.login.LoginCallback2;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 类描述：支付宝代理授权页面
 * 功能详细描述：支付宝代理授权页面
 */
public class AliAuthorizeAct extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7534, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Missing extras fall back to null, or to 1 for the version, so a launch that bypasses
        // startAuthorize still builds a fragment.
        setContentFragment(AliAuthorizeFra.newInstance(this,
                getIntent().getStringExtra("key"),
                getIntent().getIntExtra("version", 1),
                (AlTipsParams) getIntent().getSerializableExtra("tipsParams"),
                (PingbackPage) getIntent().getSerializableExtra("page")));
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    public static void startAuthorize(Context context, String key, int version, AlTipsParams tipsParams,
                                      PingbackPage pingbackPage, LoginCallback2 loginCallback) {
        if (PatchProxy.proxy(new Object[]{context, key, new Integer(version), tipsParams, pingbackPage, loginCallback}, null, changeQuickRedirect, true, 7535, new Class[]{Context.class, String.class, Integer.TYPE, AlTipsParams.class, PingbackPage.class, LoginCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, AliAuthorizeAct.class);
        // NEW_TASK lets a Context that is not an activity, such as the application context, start
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key", key);
        intent.putExtra("version", version);
        intent.putExtra("tipsParams", tipsParams);
        intent.putExtra("page", pingbackPage);
        AliAuthorizeFra.setLoginCallback(loginCallback);
        context.startActivity(intent);
    }
}
