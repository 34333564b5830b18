/*
 * Shows the favorites screen: onCreate reads the serialized PingbackPage from the "page" extra and
 * sets a UserFavActFra built from it as the content fragment. The init hooks stay empty because
 * the fragment does all setup.
 */
package com.lanrito.card.page.user.fav;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class UserFavAct extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16591, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // This is null when the intent has no "page" extra. It is passed to the fragment as it is.
        PingbackPage pingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");
        setContentFragment(UserFavActFra.newInstance(this, pingbackPage));
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleView() {

    }
}
