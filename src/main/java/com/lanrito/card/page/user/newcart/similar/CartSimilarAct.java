/*
 * Activity shell that hosts CartSimilarFra. onCreate reads the serialized "params" and "page"
 * extras from the launching intent, builds the fragment with them and sets it as content. The
 * three init hooks stay empty because the fragment handles its own view, data and title setup.
 */
package com.lanrito.card.page.user.newcart.similar;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.user.newcart.similar.bean.CartSimilarParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CartSimilarAct extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initContentView() {
        // let it empty
    }

    @Override
    public void initData() {
        // let it empty
    }

    @Override
    public void initTitleView() {
        // Let it empty
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the redirect hook claims the call, onCreate returns before super.onCreate, and no
        // fragment is created.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17640, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // These keys must match the ones the launcher used. A missing extra yields null, which
        // goes into the fragment's arguments unchanged.
        CartSimilarParams params = (CartSimilarParams) intent.getSerializableExtra("params");
        PingbackPage page = (PingbackPage) intent.getSerializableExtra("page");
        CartSimilarFra fra = CartSimilarFra.newInstance(this, params, page);
        setContentFragment(fra);
    }
}
