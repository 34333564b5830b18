/*
 * Hosts AliOrderSubPageFra for a single order sub-page URL. start puts the url and pingback page
 * in the intent under "url" and "page", and onCreate reads the same keys back to build the
 * fragment. The three init hooks are left empty.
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
 * 功能描述: 我的订单-物流（阿里baichuan订单）Act
 */
public class AliOrderSubPageAct extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17738, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            // A missing extra reaches the fragment as null, because getStringExtra and
            // getSerializableExtra return null for absent keys.
            setContentFragment(AliOrderSubPageFra.newInstance(this, intent.getStringExtra("url"), (PingbackPage) intent.getSerializableExtra("page")));
        }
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

    /**
     * The extra keys "url" and "page" must match those read in onCreate.
     */
    public static void start(Activity activity, String url, PingbackPage page) {
        if (!PatchProxy.proxy(new Object[]{activity, url, page}, null, changeQuickRedirect, true, 17739, new Class[]{Activity.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.setClass(activity, AliOrderSubPageAct.class);
            intent.putExtra("url", url);
            intent.putExtra("page", page);
            activity.startActivity(intent);
        }
    }
}
