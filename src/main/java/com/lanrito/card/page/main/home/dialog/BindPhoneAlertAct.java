/*
 * Activity that runs a one-key phone binding flow and falls back to a login fragment when that
 * flow does not succeed. onCreate derives a pingback page tagged "bind_1" from the "page" intent
 * extra before starting the flow, so the flow and the fallback fragment both report under it.
 * Success finishes the activity with a custom exit animation; the onFinish and onCancel callbacks
 * both show UserNewLoginFra titled for binding.
 */
package com.lanrito.card.page.main.home.dialog;

import android.os.Bundle;

import com.rentalor.statusbar.ScreenUtils;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.user.login.page.UserNewLoginFra;
import com.lanrito.card.page.user.login.physical.AKeyBindLoginManager;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 绑定手机号码
 */
public class BindPhoneAlertAct extends CpFragmentActivity {
    private PingbackPage pingbackPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PingbackPage parentPingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");
        // Must be set before startAKeyBind, since the flow and the fallback fragment both receive
        // this field.
        pingbackPage = PingbackPageUtil.resetFromPageWithStat(parentPingbackPage, "bind_1", "bind_1");
        startAKeyBind();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so these animations replace the default exit transition.
        overridePendingTransition(R.anim.push_exit_stop, R.anim.alpha_out);
    }

    @Override
    public boolean isStatusbarEnabled() {
        // The base status bar handling is off; initTitleView instead colours the status bar white.
        return false;
    }

    @Override
    public void initTitleView() {
        ScreenUtils.getInstance().setStatusBarColor(this, R.color.white);
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    private void startAKeyBind() {
        AKeyBindLoginManager.getInstance().start(this, pingbackPage, new AKeyBindLoginManager.BindLoginListener() {
            @Override
            public void onSuccess() {
                if (Log2.isEnabled()) {
                    Log2.logInfo("AKeyBindLoginManager ", "onSuccess:");
                }
                finish();
            }

            @Override
            public void onFinish() {
                if (Log2.isEnabled()) {
                    Log2.logInfo("AKeyBindLoginManager ", "onFailedLoginInAdvance:");
                }
                // Reached when the flow ends without success; it shows the same fallback login
                // page as onCancel.
                setContentFragment(createLoginFragment());
            }

            @Override
            public void onCancel() {
                if (Log2.isEnabled()) {
                    Log2.logInfo("AKeyBindLoginManager ", "onFailedLogin:");
                }
                setContentFragment(createLoginFragment());
            }
        });
    }

    private UserNewLoginFra createLoginFragment() {
        // Heading shown on the fallback login page.
        String title =  "手机号绑定，激活返现权益";
        return UserNewLoginFra.newInstance(this, title, pingbackPage);
    }
}
