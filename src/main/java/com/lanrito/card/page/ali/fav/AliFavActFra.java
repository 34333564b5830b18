/*
 * Favourites fragment that carries only its PingbackPage, leaving the page's behaviour to
 * AliFrameFavBaseFra. Its own title, content and data hooks are empty. newInstance stores the page
 * in the arguments under "page", and getPingbackPage reads it back from there on every call
 * instead of caching it.
 */
package com.lanrito.card.page.ali.fav;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.ali.apdk.fra.fav.AliFrameFavBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * @describe 收藏最热 Fra
 */
@Deprecated
public class AliFavActFra extends AliFrameFavBaseFra {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public PingbackPage getPingbackPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7703, new Class[0], PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // Read fresh from the arguments each time; null when the factory was given null.
        return (PingbackPage) getArgumentSerializable("page");
    }

    public static AliFavActFra newInstance(Context context, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pingbackPage}, null, changeQuickRedirect, true, 7704, new Class[]{Context.class, PingbackPage.class}, AliFavActFra.class);
        if (result.isSupported) {
            return (AliFavActFra) result.result;
        }
        Bundle bundle = new Bundle();
        // This key must match the one getPingbackPage reads.
        bundle.putSerializable("page", pingbackPage);
        return (AliFavActFra) AliFavActFra.instantiate(context, AliFavActFra.class.getName(), bundle);
    }
}
