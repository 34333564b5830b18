/*
 * A web fragment that loads the URL passed in its arguments and tags its tracking with a
 * PingbackPage. newInstance builds it through Fragment.instantiate, and the bundle becomes its
 * arguments. initData reads the "page" argument and makes a tracking page from it, which it sets
 * as the current page. onActivityCreated reads "url", stores it in mUrl and loads it with
 * loadInitUrlByTrade. The title shows a back view on the left, hasTitleBack returns true and
 * isFromBackground returns false.
 */
package com.lanrito.card.page.web.ali;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.ali.apdk.fra.base.AliWebBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

@Deprecated
public class BaichuanBrowserFragment extends AliWebBaseFra {

    public static ChangeQuickRedirect changeQuickRedirect;


    private PingbackPage mPage;
    private String mUrl;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17906, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);

        // mUrl is assigned only here, so getOriginUrl returns null until onActivityCreated has
        // run, and also when the arguments have no "url".
        mUrl = getArgumentString("url");
        loadInitUrlByTrade(mUrl);

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage page = (PingbackPage) getArgumentSerializable("page");
        // A caller that passed a null page, or a bundle with no "page" entry, falls back to a new
        // simple page named "bc_web".
        if (page == null) {
            mPage = PingbackPageUtil.createSimplePage("bc_web");
        } else {
            mPage = PingbackPageUtil.copyPage(page);
        }
        setCurrentPingbackPage(mPage);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initTitleView();
        addTitleLeftBackView();
    }

    @Override
    public boolean isFromBackground() {
        return false;
    }

    @Override
    public boolean hasTitleBack() {
        return true;
    }

    @Override
    public String getOriginUrl() {
        return mUrl;
    }

    public static BaichuanBrowserFragment newInstance(Context context, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bundle}, null, changeQuickRedirect, true, 17909, new Class[]{Context.class, Bundle.class}, BaichuanBrowserFragment.class);
        if (result.isSupported) {
            return (BaichuanBrowserFragment) result.result;
        }
        // Fragment.instantiate sets the bundle as the fragment's arguments only when it is
        // non-null. A null bundle leaves both argument lookups above with nothing to read.
        return (BaichuanBrowserFragment) Fragment.instantiate(context, BaichuanBrowserFragment.class.getName(), bundle);
    }
}
