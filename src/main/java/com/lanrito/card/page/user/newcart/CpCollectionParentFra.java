/*
 * Serves as the cart screen's content fragment on top of BaseCollectionParentFra and supplies the
 * values that base asks for. It returns the pingback page relabelled maintab_cart, and the
 * starting tab from the "tabIndex" argument. newInstance sets those arguments, and the left title
 * icon closes the hosting activity.
 */
package com.lanrito.card.page.user.newcart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.user.newcart.base.BaseCollectionParentFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class CpCollectionParentFra extends BaseCollectionParentFra {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CpCollectionParentFra() {
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17436, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.initTitleView();
        // The left icon's click goes to openHelpPage, which finishes the activity.
        this.addTitleLeftImageView(R.mipmap.ic_title_bar_back_gray, view -> openHelpPage(view));

    }

    private void openHelpPage(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17440, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        finishActivity();
    }

    @Override
    public PingbackPage getCollectionPingbackPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17437, new Class[0], PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        }

        PingbackPage cu = (PingbackPage) getArgumentSerializable("page");
        // Re-reads and relabels the page argument on every call instead of caching it; a missing
        // argument reaches resetFromPage as null.
        return PingbackPageUtil.resetFromPage(cu, "maintab_cart");
    }

    @Override
    public int getInitialPosition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17438, new Class[0], Integer.TYPE);
        // A patched result is returned as is; otherwise a missing tabIndex argument gives position
        // 0.
        return proxyResult.isSupported ? (Integer)proxyResult.result : this.getArgumentInt("tabIndex", 0);
    }

    public static CpCollectionParentFra newInstance(Context context, int tabIndex, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tabIndex, pingbackPage}, (Object)null, changeQuickRedirect, true, 17439, new Class[]{Context.class, Integer.TYPE, PingbackPage.class}, CpCollectionParentFra.class);
        if (proxyResult.isSupported) {
            return (CpCollectionParentFra) proxyResult.result;
        }

        Bundle arguments = new Bundle();
        arguments.putInt("tabIndex", tabIndex);
        arguments.putSerializable("page",pingbackPage);
        // Uses the inherited static Fragment.instantiate, so the arguments bundle is attached to
        // the new fragment before it is returned.
        return (CpCollectionParentFra) instantiate(context, CpCollectionParentFra.class.getName(), arguments);
    }
}
