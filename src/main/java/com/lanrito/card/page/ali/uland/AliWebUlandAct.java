/*
 * Opens a web page in AliWebUlandFra. start packs the link, item id, script and PingbackPage into
 * an Intent through startInternal, always with an empty pid and loadAliSdk set to false. onCreate
 * reads those extras back and passes them to AliWebUlandFra.newInstance, so the keys written and
 * read must stay identical. The data, title and content hooks are empty, and the screen's content
 * comes only from the fragment.
 */
package com.lanrito.card.page.ali.uland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class AliWebUlandAct extends CpFragmentActivity {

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
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7721, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        PingbackPage page = (PingbackPage) getIntent().getSerializableExtra("page");
        // url is passed before itemId here, matching the parameter order of
        // AliWebUlandFra.newInstance. The default of true for loadAliSdk only takes effect when
        // the extra is missing.
        setContentFragment(AliWebUlandFra.newInstance(this, getIntent().getStringExtra("url"), getIntent().getStringExtra("itemId"), getIntent().getStringExtra("pid"), getIntent().getBooleanExtra("loadAliSdk", true), getIntent().getStringExtra("insertJs"), page));
    }

    /**
     * Parameter order is link, then itemId, then script, the reverse of AliWebPageItemAct.start
     * for the first two values.
     */
    public static void start(Activity activity, String link, String itemId, String script, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, link, itemId, script, page}, null, changeQuickRedirect, true, 7722, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        startInternal(activity, link, itemId, "", false, script, page);
    }

    private static void startInternal(Activity activity, String link, String itemId, String pid, boolean loadAliSdk, String script, PingbackPage page) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch dispatch, while the signature
        // array still lists Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{activity, link, itemId, pid, new Byte(loadAliSdk ? (byte) 1 : (byte) 0), script, page}, null, changeQuickRedirect, true, 7724, new Class[]{Activity.class, String.class, String.class, String.class, Boolean.TYPE, String.class, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        Intent intent = new Intent();
        // The class is set before the extras; the order does not matter because startActivity
        // reads the finished Intent.
        intent.setClass(activity, AliWebUlandAct.class);
        intent.putExtra("url", link);
        intent.putExtra("pid", pid);
        intent.putExtra("itemId", itemId);
        intent.putExtra("loadAliSdk", loadAliSdk);
        intent.putExtra("insertJs", script);
        intent.putExtra("page", page);
        activity.startActivity(intent);
    }
}
