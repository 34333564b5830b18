/*
 * Hosts the Taobao favourites page: onCreate reads the PingbackPage extra "page" from the intent
 * and installs an AliFavActFra built from it. Unlike the cart activity, this one draws its own
 * title, a middle text "淘宝收藏夹" with a back control in the default typeface. The content and data
 * hooks are empty.
 */
package com.lanrito.card.page.ali.fav;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * @describe 收藏最热
 */
@Deprecated
public class AliFavAct extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7699, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base activity is created before the content fragment is attached.
        super.onCreate(savedInstanceState);
        setupContentFragment();
    }

    private void setupContentFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing extra yields null, which the fragment then returns from getPingbackPage.
        PingbackPage pingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");
        setContentFragment(AliFavActFra.newInstance(this, pingbackPage));
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7701, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The default typeface is applied to the text view that addTitleMiddleTextViewWithBack
        // returns.
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("淘宝收藏夹"));
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }
}
