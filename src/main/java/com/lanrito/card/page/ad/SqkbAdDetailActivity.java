/*
 * Entry screen for an ad's detail page. start packs the ad id, the ad parameters and the pingback
 * page into an explicit Intent for this activity. onCreate reads them back under the same keys and
 * shows a SqkbAdDetailFra built from them as its content. The three init hooks stay empty, leaving
 * loading and display to the fragment.
 */
package com.lanrito.card.page.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Description：广告详情页面
 */

public class SqkbAdDetailActivity extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6945, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A missing "adId" extra yields 0, and the fragment then uses that value as the id in its
        // detail request.
        SqkbAdDetailFra fra = SqkbAdDetailFra.newInstance(this,
                getIntent().getLongExtra("adId", 0),
                (AdPramas) getIntent().getSerializableExtra("adPramas"),
                (PingbackPage) getIntent().getSerializableExtra("page"));
        setContentFragment(fra);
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
     * The extra keys "adId", "adPramas" and "page" must match those read in onCreate, or the
     * fragment receives defaults.
     */
    public static void start(Activity activity, long adId, AdPramas adPramas, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, adId, adPramas, pingbackPage}, null, changeQuickRedirect, true, 6946, new Class[]{Activity.class, long.class, AdPramas.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("adId", adId);
        intent.putExtra("adPramas", adPramas);
        intent.putExtra("page", pingbackPage);
        intent.setClass(activity, SqkbAdDetailActivity.class);
        activity.startActivity(intent);
    }
}
