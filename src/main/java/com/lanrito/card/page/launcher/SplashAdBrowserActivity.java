/*
 * Browser page for a splash ad: the activity only hosts SplashAdBrowserFragment, and its static
 * starters put url, title, page, pageName, topicId and permissionEnable on the launching intent.
 */
package com.lanrito.card.page.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class SplashAdBrowserActivity extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10768, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The fragment is named by its class name rather than passed as an instance.
        setContentFragment(SplashAdBrowserFragment.class.getName());
    }

    /**
     * The hosted fragment fills the page, so these base hooks do nothing here.
     */
    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {

    }

    public static void start(Context context, String url, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{context, url, page}, null, changeQuickRedirect, true, 10769, new Class[]{Context.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shortcut with an empty title, pageName and topicId, and permissionEnable set to true.
        startWithOptions(context, url, "", "", "", true, page);
    }

    public static void startWithOptions(Context context, String url, String title, String pageName, String topicId, boolean permissionEnable, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{context, url, title, pageName, topicId, new Byte(permissionEnable ? (byte) 1 : (byte) 0), page}, null, changeQuickRedirect, true, 10772, new Class[]{Context.class, String.class, String.class, String.class, String.class, Boolean.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, SplashAdBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("page", page);
        intent.putExtra("pageName", pageName);
        intent.putExtra("topicId", topicId);
        intent.putExtra("permissionEnable", permissionEnable);
        // Launched with plain startActivity and no FLAG_ACTIVITY_NEW_TASK, so callers should pass
        // an Activity context.
        context.startActivity(intent);
    }
}
