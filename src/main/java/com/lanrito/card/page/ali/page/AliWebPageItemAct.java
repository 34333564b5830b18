/*
 * Opens a web page for a single item. start packs the item id, link, script and PingbackPage into
 * an Intent through startInternal, always with an empty pid and loadAliSdk set to false. onCreate
 * reads the same extras back and passes them to AliWebPageItemFra.newInstance, so the extra keys
 * written in startInternal and read in onCreate must stay identical. The data, title and content
 * hooks are empty, and everything shown comes from the fragment.
 */
package com.lanrito.card.page.ali.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class AliWebPageItemAct extends CpFragmentActivity {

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
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7712, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        PingbackPage page = (PingbackPage) getIntent().getSerializableExtra("page");
        // itemId is passed before url here, matching the parameter order of
        // AliWebPageItemFra.newInstance. The default of true for loadAliSdk only applies when the
        // extra is missing, because startInternal always writes it.
        setContentFragment(AliWebPageItemFra.newInstance(this, getIntent().getStringExtra("itemId"), getIntent().getStringExtra("url"), getIntent().getStringExtra("pid"), getIntent().getBooleanExtra("loadAliSdk", true), getIntent().getStringExtra("insertJs"), page));
    }

    /**
     * Parameter order is itemId, then link, then script; AliWebUlandAct.start takes link before
     * itemId, so callers must not swap the two.
     */
    public static void start(Activity activity, String itemId, String link, String script, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, itemId, link, script, page}, null, changeQuickRedirect, true, 7713, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        startInternal(activity, itemId, link, "", false, script, page);
    }

    private static void startInternal(Activity activity, String itemId, String url, String pid, boolean loadAliSdk, String object, PingbackPage page) {
        // Robust's proxy needs boxed arguments, so the boolean travels as a Byte of 1 or 0 while
        // the signature array lists Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{activity, itemId, url, pid, new Byte(loadAliSdk ? (byte) 1 : (byte) 0), object, page}, null, changeQuickRedirect, true, 7715, new Class[]{Activity.class, String.class, String.class, String.class, Boolean.TYPE, String.class, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        Intent intent = new Intent();
        intent.putExtra("itemId", itemId);
        intent.putExtra("url", url);
        intent.putExtra("pid", pid);
        intent.putExtra("loadAliSdk", loadAliSdk);
        intent.putExtra("insertJs", object);
        intent.putExtra("page", page);
        // The target class is set explicitly, so the Intent always opens this activity within the
        // caller's app.
        intent.setClass(activity, AliWebPageItemAct.class);
        activity.startActivity(intent);
    }
}
