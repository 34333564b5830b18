/*
 * Wraps the chat SDK's ServiceMessageActivity with this app's window setup: on create it applies
 * AndroidBug5497Workaround, paints the status bar white and attaches a swipe-back gesture that
 * ends in onBackPressed, and onDestroy detaches that gesture again. Every method first asks
 * PatchProxy whether a replacement is registered under changeQuickRedirect and, if so, skips its
 * own body.
 */
package com.lanrito.card.page.cs.chat.qiyu;

import android.os.Bundle;

import com.ex.sdk.android.slideback.SlideBackHelper;
import com.rentalor.statusbar.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.lanrito.card.R;
import com.lanrito.card.page.web.apdk.fra.AndroidBug5497Workaround;

/**
 * @description 自定义聊天容器
 */
public class CustomChatKeFuActivity extends ServiceMessageActivity {
    /**
     * Has no initializer here, so it starts null; PatchProxy consults it at the top of every
     * method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;//修复bug，导入补丁SDK

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8925, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        ScreenUtils.getInstance().setStatusBarColor(this, R.color.white);

        // The callback given here routes to goBack, so a completed swipe takes the same
        // onBackPressed path as the Back key.
        SlideBackHelper.attach(CustomChatKeFuActivity.this, true, () -> goBack());
    }


    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Pairs with the attach in onCreate; change both together if the gesture setup changes.
        SlideBackHelper.detach(this);
    }

    private void goBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onBackPressed();
    }

}
