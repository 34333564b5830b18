/*
 * Opens the browsing-history screen: onCreate builds FootprintsFra from the Serializable "page"
 * extra and sets it as the content fragment, and initTitleView adds a middle title with a back
 * button in the default typeface. initContentView and initData do nothing here.
 */
package com.lanrito.card.page.user.foot;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class FootprintsAct extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16836, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // A missing "page" extra reaches FootprintsFra.newInstance as null, while an extra of
        // another Serializable type throws ClassCastException here.
        setContentFragment(FootprintsFra.newInstance(this, (PingbackPage) getIntent().getSerializableExtra("page")));
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("浏览记录"));
    }
}
