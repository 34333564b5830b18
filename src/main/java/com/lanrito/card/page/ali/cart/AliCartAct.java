/*
 * Hosts the cart page in an activity: onCreate reads the PingbackPage extra "page" from the
 * launching intent and installs an AliCartActFra built from it as the content fragment. The title,
 * content and data hooks do nothing, so the fragment supplies the cart's views and its own title.
 */
package com.lanrito.card.page.ali.cart;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * @describe 阿里购物车 本地化 承载容器
 */
@Deprecated
public class AliCartAct extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7686, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base activity is created before a content fragment is attached to it.
        super.onCreate(savedInstanceState);
        setupContentFragment();
    }

    private void setupContentFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing extra yields null, which is passed on to the fragment unchanged.
        PingbackPage pingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");
        setContentFragment(AliCartActFra.newInstance(this, pingbackPage));
    }

    @Override
    public void initTitleView() {
        //购物车去除标题栏
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }
}
