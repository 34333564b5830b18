/*
 * Hosts the Tmall market web page as a single fragment. open packs the target URL, channel id and
 * pingback page into intent extras, and onCreate reads them back under the same keys and hands
 * them to AliTmallMarketFra.newInstance. The three init hooks stay empty.
 */
package com.lanrito.card.page.ali;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 淘宝市场
 *
 */
public class AliTmallMarketAct extends CpFragmentActivity {
    /**
     * Each PatchProxy.proxy call below reads this. When the proxy reports isSupported, the method
     * returns without running its own body.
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
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7358, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A missing "page" extra gives null, which is passed to the fragment unchanged.
        PingbackPage pingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");
        // channelId falls back to 0 when the extra is absent.
        setContentFragment(AliTmallMarketFra.newInstance(this, getIntent().getStringExtra("url"), getIntent().getIntExtra("channelId", 0), pingbackPage));
    }

    public static void open(Activity activity, String originUrl, int channelId, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, originUrl, new Integer(channelId), pingbackPage}, null, changeQuickRedirect, true, 7359, new Class[]{Activity.class, String.class, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, AliTmallMarketAct.class);
        intent.putExtra("url", originUrl);
        intent.putExtra("channelId", channelId);
        intent.putExtra("page", pingbackPage);
        activity.startActivity(intent);
    }
}
