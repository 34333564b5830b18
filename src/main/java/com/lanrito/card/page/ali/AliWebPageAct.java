/*
 * Launches a web page activity whose only content is an AliWebPageFra. The public entry points
 * differ only in the pid and SDK flag they pass to launch, which writes the extras that onCreate
 * reads back under the same keys.
 */
package com.lanrito.card.page.ali;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class AliWebPageAct extends CpFragmentActivity {
    /**
     * Each PatchProxy.proxy call below reads this; when the proxy reports isSupported, the method
     * returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initData() {

    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7391, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // A missing "page" extra gives null, which is passed on unchanged.
        PingbackPage pingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");
        // loadAliSdk defaults to true only when the extra is absent. launch always sets it, so
        // open yields false and openWithPid yields true. Missing string extras arrive as null.
        setContentFragment(AliWebPageFra.newInstance(this, getIntent().getStringExtra("url"),
                getIntent().getStringExtra("pid"), getIntent().getStringExtra("ticketPrice"),
                getIntent().getBooleanExtra("loadAliSdk", true), pingbackPage));
    }

    public static void open(Activity activity, String url, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, url, pingbackPage}, null, changeQuickRedirect, true, 7392, new Class[]{Activity.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Plain open passes an empty pid, no Ali SDK and an empty ticket price.
        AliWebPageAct.launch(activity, url, "", false, "", pingbackPage);
    }

    public static void openWithPid(Activity activity, String url, String pid, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, url, pid, pingbackPage}, null, changeQuickRedirect, true, 7393, new Class[]{Activity.class, String.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same as open, but carries the pid and sets loadAliSdk to true.
        AliWebPageAct.launch(activity, url, pid, true, "", pingbackPage);
    }

    private static void launch(Activity activity, String url, String pid, boolean loadAliSdk, String ticketPrice, PingbackPage pingbackPage) {
        // The boolean reaches the patch proxy boxed as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{activity, url, pid, new Byte(loadAliSdk ? (byte) 1 : 0), ticketPrice, pingbackPage}, null, changeQuickRedirect, true, 7395, new Class[]{Activity.class, String.class, String.class, Boolean.TYPE, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both public entry points pass an empty ticketPrice, so the fragment always receives ""
        // for it from here.
        Intent intent = new Intent();
        intent.setClass(activity, AliWebPageAct.class);
        intent.putExtra("url", url);
        intent.putExtra("pid", pid);
        intent.putExtra("ticketPrice", ticketPrice);
        intent.putExtra("loadAliSdk", loadAliSdk);
        intent.putExtra("page", pingbackPage);
        activity.startActivity(intent);
    }
}
