/*
 * Hosts PaySuccessFra and passes on the pingback page this activity was started with. start puts
 * that page in the intent under "page", and onCreate reads the same key. The three init hooks are
 * left empty.
 */
package com.lanrito.card.page.user.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 功能描述：支付成功Act
 */
public class PaySuccessAct extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17757, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // If the intent has no "page" extra, getSerializableExtra returns null and the
            // fragment receives a null page.
            setContentFragment(PaySuccessFra.newInstance(this, (PingbackPage) getIntent().getSerializableExtra("page")));
        }
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initData() {

    }

    public static void start(Activity activity, PingbackPage pingbackPage) {
        if (!PatchProxy.proxy(new Object[]{activity, pingbackPage}, null, changeQuickRedirect, true, 17758, new Class[]{Activity.class, PingbackPage.class}, Void.TYPE).isSupported) {
            // With a null activity, start does nothing and nothing is launched.
            if (activity != null) {
                Intent intent = new Intent();
                intent.setClass(activity, PaySuccessAct.class);
                intent.putExtra("page", pingbackPage);
                activity.startActivity(intent);
            }
        }
    }
}
