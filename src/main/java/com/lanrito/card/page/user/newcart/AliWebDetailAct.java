/*
 * Hosts the product detail page. start always passes loadAliSdk as true and delegates to launch,
 * which packs the item id, url, coupon id, category id and pingback page into an Intent and starts
 * this activity. onCreate reads the same extras back and installs an AliWebDetailFra built from
 * them as the content fragment. The extra keys written in launch and read in onCreate must stay in
 * step, or the fragment receives nulls.
 */
package com.lanrito.card.page.user.newcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 商品详情页
 */

public class AliWebDetailAct extends CpFragmentActivity {

    /**
     * Patch hook read by every PatchProxy.proxy call in this class. When no patch is installed,
     * the proxy reports unsupported and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AliWebDetailAct() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17401, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A missing "page" extra comes back as null and is handed to the fragment unchanged.
        PingbackPage pingbackPage = (PingbackPage)this.getIntent().getSerializableExtra("page");
        // loadAliSdk falls back to true when the extra is absent, which matches what start always
        // passes.
        this.setContentFragment(AliWebDetailFra.newInstance(this, this.getIntent().getStringExtra("itemId"), this.getIntent().getStringExtra("url"), this.getIntent().getBooleanExtra("loadAliSdk", true), this.getIntent().getStringExtra("couponId"), this.getIntent().getStringExtra("cateId"), pingbackPage));
    }

    public static void start(Activity context, String itemId, String url, PingbackPage page,String couponId,String cateId) {
        if (PatchProxy.proxy(new Object[]{context, itemId, url, page,couponId,cateId}, (Object)null, changeQuickRedirect, true, 17403, new Class[]{Activity.class, String.class, String.class, PingbackPage.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Argument order differs between the two methods: launch takes couponId and cateId before
        // page, while start takes page before them.
        launch(context, itemId, url, true,couponId,cateId, page);
    }

    private static void launch(Activity context, String itemId, String url, boolean loadAliSdk,String couponId, String cateId,  PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{context, itemId, url, new Byte(loadAliSdk ? (byte) 1 : (byte) 0), couponId,cateId, page}, (Object)null, changeQuickRedirect, true, 17404, new Class[]{Activity.class, String.class, String.class, Boolean.TYPE, String.class,String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("itemId", itemId);
        intent.putExtra("url", url);
        intent.putExtra("loadAliSdk", loadAliSdk);
        intent.putExtra("couponId", couponId);
        intent.putExtra("cateId", cateId);
        intent.putExtra("page", page);
        intent.setClass(context, AliWebDetailAct.class);
        context.startActivity(intent);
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
}
