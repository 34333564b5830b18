/*
 * Hosts the login screen as a single fragment built from the launching intent's "wxCode" and
 * "page" extras. launch opens it with an enter animation, and finish closes it with an exit
 * animation. While the screen is alive it is registered on the event bus and holds
 * LoginStateManager acquired; onDestroy undoes both. Back presses go to the fragment, and a
 * BooleanFlag event whose value is true closes the screen.
 */
package com.lanrito.card.page.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.rentalor.statusbar.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.LoginStateManager;
import com.lanrito.card.bu.user.coupon.BooleanFlag;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.user.login.page.UserNewLoginFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户登录界面
 */
public class UserLoginAct extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private UserNewLoginFra loginFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // When an installed Robust patch supports this method, the patch runs instead and the body
        // below is skipped; the same check recurs in the methods below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17137, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        setCurPageSlidebackSupport(false);
        super.onCreate(savedInstanceState);
        // The fragment is created first, so loginFragment is already set when onKeyDown or an
        // event handler needs it.
        initFragment();
        EventBusHelper.register(this);
        // Balanced by release in onDestroy, so each instance acquires once and releases once.
        LoginStateManager.getInstance().acquire();
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBusHelper.unregister(this);
        LoginStateManager.getInstance().release();
    }

    /**
     * Left empty because the screen's content comes from the fragment set in initFragment.
     */
    @Override
    public void initTitleView() {
    }

    @Override
    public void initStatusBar() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ScreenUtils.getInstance().setStatusBarColor(this, R.color.white);
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 17140, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment's return value alone decides whether the back key is consumed;
            // super.onKeyDown is not called for back presses.
            return loginFragment.handleBackPress();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initFragment() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // wxCode is null when the screen is launched without that extra; these keys must match the
        // ones written in launch.
        loginFragment = UserNewLoginFra.newInstance(this, getIntent().getStringExtra("wxCode"), (PingbackPage) getIntent().getSerializableExtra("page"));
        setContentFragment(loginFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLoginChangedEvent(BooleanFlag event) {

        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17142, new Class[]{BooleanFlag.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignores events that arrive after finish has begun, so finish is not called a second
        // time.
        if (isFinishing()) {
            return;
        }
        // A null event or a false value leaves the screen open.
        if (event != null && event.isValue()) {
            finish();
        }
    }

    @Override
    public void finish() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // overridePendingTransition takes effect when it is called right after finish, replacing
        // the default close animation.
        super.finish();
        // 退出动画
        overridePendingTransition(R.anim.push_exit_stop, R.anim.alpha_out);
    }

    public static void launch(Activity activity, String wxCode,PingbackPage page) {

        if (PatchProxy.proxy(new Object[]{activity, wxCode,page}, null, changeQuickRedirect, true, 17144, new Class[]{Activity.class, String.class,PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, UserLoginAct.class);
        intent.putExtra("wxCode", wxCode);
        // Read back with getSerializableExtra and cast to PingbackPage in initFragment.
        intent.putExtra("page",page);
        activity.startActivity(intent);
        // 进入动画
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.push_exit_stop);
    }
}
