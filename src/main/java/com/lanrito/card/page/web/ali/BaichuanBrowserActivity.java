/*
 * Opens a full-screen browser for a URL. startActivity puts the URL and a PingbackPage into the
 * Intent as the "url" and "page" extras and launches this activity. onCreate then hands all of the
 * intent's extras to BaichuanBrowserFragment.newInstance and shows that fragment as the content.
 * Title setup, content-view setup and initData are left empty here, because the fragment does all
 * of that work.
 */
package com.lanrito.card.page.web.ali;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

@Deprecated
public class BaichuanBrowserActivity extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void initTitleView() {
        //不需要title
    }

    @Override
    public void initContentView() {
        //不需要
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the whole body is skipped, including
        // super.onCreate and the fragment setup, so no content fragment is set on that path.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17904, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // getIntent().getExtras() is null when the activity was started without extras, and the
        // fragment then has no arguments to read "url" or "page" from.
        BaichuanBrowserFragment baichuanBrowserFragment = BaichuanBrowserFragment.newInstance(this, getIntent().getExtras());
        setContentFragment(baichuanBrowserFragment);
    }

    public static void startActivity(Activity activity, String url, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, url, page}, null, changeQuickRedirect, true, 17905, new Class[]{Activity.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, BaichuanBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("page", page);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        //not use
    }

}
