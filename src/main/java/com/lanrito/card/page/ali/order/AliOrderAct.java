/*
 * Hosts the order-list web fragment: onCreate reads the serialized PingbackPage from the "page"
 * intent extra and hands it to AliOrderActFra.newInstance, and initTitleView adds a title with a
 * back button in the default typeface. Each method with a body first lets Robust's PatchProxy run
 * an installed patch, and returns early when that patch reports it handled the call.
 */
package com.lanrito.card.page.ali.order;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.router.PingbackPage;

@Deprecated
public class AliOrderAct extends com.lanrito.card.page.aframe.CpFragmentActivity {

    /**
     * Static hook that Robust's PatchProxy checks on every proxied call to find an installed
     * patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initData() {
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7706, new Class[0], Void.TYPE).isSupported)
            return;
        com.lanrito.sqkb.component.core.font.TypefaceHelper.applyDefaultTypeface(this.addTitleMiddleTextViewWithBack("我的订单"));
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7705, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // The extra may be absent, in which case the fragment receives a null page.
        this.setContentFragment(AliOrderActFra.newInstance(this, (PingbackPage) getIntent().getSerializableExtra("page")));
    }
}
