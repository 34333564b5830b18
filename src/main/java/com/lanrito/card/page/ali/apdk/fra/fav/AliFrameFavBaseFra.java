/*
 * Chooses which child fragment the Ali favourites frame shows: the web favourites page, tagged
 * with the page each subclass returns from getPingbackPage, or a login tip with the favourites
 * image and a two-line message, tagged with the current page.
 */
package com.lanrito.card.page.ali.apdk.fra.fav;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.ali.apdk.fra.base.AliFrameBaseFra;
import com.lanrito.card.page.ali.apdk.fra.tip.AliLoginTipFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Ali收藏夹
 */
public abstract class AliFrameFavBaseFra extends AliFrameBaseFra {
    /**
     * Robust patch hook: when an installed patch supports a method, the method returns the patch's
     * result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Fragment getLoggedInFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7513, new Class[0], Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        return AliWebFavFra.newInstance(getActivity(), getPingbackPage());
    }

    @Override
    public Fragment getLoggedOutFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7514, new Class[0], Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        return AliLoginTipFra.newInstance(getContext(), getCurrentPingbackPage(), R.mipmap.ic_page_ali_fav_login_tip, "授权淘宝登录\n一键查看收藏夹商品");
    }

    public abstract PingbackPage getPingbackPage();
}
