/*
 * Fragment for the first-level category list, created through newInstance with the "cateId",
 * "cateName" and "page" arguments. loadCateId, loadCateTitle and refreshData read those same keys
 * back. Once the activity exists it requests the first page, and the content view gets a bottom
 * floating CouponActionView whose footprint click opens CpCartAct. The first refreshData call
 * builds, binds and turns on statistics for the pingback page; later calls only refresh its
 * session. Most of the remaining overrides add only logging or do nothing.
 */
package com.lanrito.card.page.cate.level1;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.stat.StatTraceLog;
import com.lanrito.card.widget.CouponActionView;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 一级类目数据列表fragment
 *
 */
public class CateLevel1DataListFra extends CateLevel1DataBaseListFra implements CouponActionView.FootprintClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first refreshData call, so getPingbackPage and onFootprintClick get
     * null before then.
     */
    private PingbackPage pingbackPage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // If a patch handles this call, the method returns before super runs and before the first
        // page is requested.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8227, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Starts the first load only after the base setup in super.onActivityCreated has run.
        requestFirstPage();
    }

    @Override
    public int loadCateId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8228, new Class[0], Integer.TYPE);
        // The "cateId" key must match the one written in newInstance.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : getArgumentInt("cateId");
    }

    @Override
    public String loadCateTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8229, new Class[0], String.class);
        // Reads back the "cateName" argument that newInstance stores.
        return proxyResult.isSupported ? (String) proxyResult.result : getArgumentString("cateName");
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
        // The floating view is added after the base content setup has finished.
        addBottomFloatView();
    }

    private void addBottomFloatView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CouponActionView couponActionView = new CouponActionView(getActivity());
        // Registering this fragment sends footprint clicks to onFootprintClick.
        couponActionView.setFootprintListener(this);

        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameMatchWidthParams();
        // The view is full width and pinned to the bottom. Its 15 dp margin is converted to pixels
        // for the screen density.
        layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 15.0F);
        layoutParams.gravity = Gravity.BOTTOM;
        getExDecorView().addFloatView(couponActionView.getContentView(), layoutParams);
    }

    @Override
    public String getPageKey() {
        return "cate";
    }

    /**
     * Left empty, and super is not called, so this fragment builds no title view.
     */
    @Override
    public void initTitleView() {
    }

    @Override
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the first call reads the "page" argument, resets it with the "cate" session stat,
        // binds it and turns on click and expose statistics. Every later call only refreshes the
        // session of the same object.
        if (this.pingbackPage == null) {
            this.pingbackPage = (PingbackPage) getArgumentSerializable("page");
            // The page returned by resetFromPageWithSessionStat replaces the argument copy, and
            // the returned page is the one that gets bound.
            this.pingbackPage = PingbackPageUtil.resetFromPageWithSessionStat(pingbackPage, "cate", "cate");
            bindPingbackPage(this.pingbackPage);

            setStatEnabled(true);
            setExposeStatEnabled(true);
        } else {
            PingbackPageUtil.refreshSession(pingbackPage);
        }
        // The session description is built only when logging is enabled.
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), StatTraceLog.describeSessionRefresh(this.pingbackPage));
        }
    }

    @Override
    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    /**
     * 足迹按钮处理
     */
    @Override
    public void onFootprintClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage currentPage = getPingbackPage();
        // The target screen gets a copy of the current page tagged with the "footprint" stat
        // model, so the fragment's own page is not changed. This relies on refreshData having set
        // pingbackPage.
        PingbackPage toPage = PingbackPageUtil.copyPageWithStatModel(currentPage, "footprint");
        CpCartAct.startWithTab(getActivity(), 2, toPage);
    }

    @Override
    public void onScrollStateChange(int newState) {

    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int deltaX, int deltaY) {

    }

    @Override
    public void onFloatSortBarChanged(boolean visibleToUser) {
        // The boolean is passed to the proxy as a Byte of 1 or 0, while its declared type is
        // Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,8234, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "onHeaderVisibleChanged = " + visibleToUser);
        }
    }

    @Override
    public void onFloatTipVisibilityChanged(boolean visible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8235, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "onHeaderBannerVisibleChanged visible=" + visible);
        }
    }

    @Override
    public boolean exposeBanner(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 8236, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The base class decides whether the banner is exposed; this override only logs that
        // result and the position.
        boolean result = super.exposeBanner(position);
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "postHeaderBannerShowPingback result = " + result + ", item pos = " + position);
        }
        return result;
    }

    /**
     * Factory that packs the category id, name and pingback page into arguments; the readers above
     * depend on these keys.
     */
    public static CateLevel1DataListFra newInstance(Context context, int cateId, String cateName, PingbackPage page) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, Integer.valueOf(cateId), cateName, page}, null, changeQuickRedirect, true, 8237, new Class[]{Context.class, Integer.TYPE, String.class, PingbackPage.class}, CateLevel1DataListFra.class);
        if (proxyResult.isSupported) {
            return (CateLevel1DataListFra) proxyResult.result;
        } else {
            Bundle args = new Bundle();
            args.putInt("cateId", cateId);
            args.putString("cateName", cateName);
            args.putSerializable("page", page);
            // Fragment.instantiate creates the fragment by class name and attaches args, so the
            // arguments are available when onActivityCreated starts the load.
            return (CateLevel1DataListFra) Fragment.instantiate(context, CateLevel1DataListFra.class.getName(), args);
        }
    }
}
