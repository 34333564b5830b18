package com.lanrito.card.page.ali.authorize;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.lanrito.card.R;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.bu.user.login.AlTipsParams;
import com.lanrito.card.bu.user.login.LoginCallback2;
import com.lanrito.card.page.aframe.CpFragment;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * The Taobao authorization page: shows the tip it was opened with, asks the Taobao login for
 * authorization and hands the result to the caller's callback, then closes.
 * Results: 3 authorized, 1 not authorized (failed or cancelled).
 */
public class AliAuthorizeFra extends CpFragment {

    public static final int RESULT_NOT_AUTHORIZED = 1;
    public static final int RESULT_AUTHORIZED = 3;

    private static LoginCallback2 loginCallback;

    private AlTipsParams tipsParams;
    private boolean resultSent;

    public static void setLoginCallback(LoginCallback2 callback) {
        loginCallback = callback;
    }

    @Override
    public void initData() {
        tipsParams = (AlTipsParams) getArgumentSerializable("tipsParams");
        if (tipsParams == null) {
            tipsParams = new AlTipsParams();
        }
    }

    @Override
    public void initTitleView() {
        addTitleMiddleTextViewWithBack("淘宝授权");
    }

    @Override
    public void initContentView() {
        CpTextView tipView = new CpTextView(getActivity());
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tipView.setTextColor(Color.DKGRAY);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText(tipsParams.getTitle() + "\n" + tipsParams.getContent());
        // The page's content frame, set in onActivityCreated before these hooks run.
        FrameLayout layout = (FrameLayout) getContentRootView();
        layout.setBackgroundResource(R.color.cp_page_bg);
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameWrapParams();
        layoutParams.gravity = Gravity.CENTER;
        layout.addView(tipView, layoutParams);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the page: initData, initTitleView and initContentView run from here.
        setContentView(new FrameLayout(getActivity()));
        AliAuthHelper.login(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String userId, String nick) {
                sendResult(RESULT_AUTHORIZED, "");
                finishActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                sendResult(RESULT_NOT_AUTHORIZED, msg);
                finishActivity();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        // Leaving the page before an answer counts as not authorized.
        sendResult(RESULT_NOT_AUTHORIZED, "");
    }

    private void sendResult(int result, String reason) {
        if (resultSent) {
            return;
        }
        resultSent = true;
        LoginCallback2 callback = loginCallback;
        loginCallback = null;
        if (callback != null) {
            callback.onAuthorizeResult(tipsParams, result, reason);
        }
    }

    public static AliAuthorizeFra newInstance(Context context, String key, int version, AlTipsParams tipsParams, PingbackPage page) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putInt("version", version);
        bundle.putSerializable("tipsParams", tipsParams);
        bundle.putSerializable("page", page);
        return (AliAuthorizeFra) Fragment.instantiate(context, AliAuthorizeFra.class.getName(), bundle);
    }
}
