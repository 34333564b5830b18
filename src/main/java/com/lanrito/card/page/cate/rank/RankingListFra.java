/*
 * Shows a ranking list for a single category. The category id, name and pingback page come from
 * the fragment arguments set by newInstance. Loading starts once the activity is created, by
 * requesting the first page. Exposure reporting builds the page's pingback data the first time it
 * runs and only refreshes its session on later calls. Pull-to-refresh, the title view and scroll
 * callbacks are left unused.
 */
package com.lanrito.card.page.cate.rank;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.cate.rank.base.RankingUIImplBaseFra;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.stat.StatTraceLog;
import com.lanrito.card.widget.CouponActionView;
import com.lanrito.sqkb.component.core.analysis.spm.SpmPageCodes;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class RankingListFra extends RankingUIImplBaseFra implements CouponActionView.FootprintClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first reportExposure call, so getPingbackPage returns null before then.
     */
    private PingbackPage pingbackPage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8319, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Must run after super.onActivityCreated so the base fragment is set up before the first
        // page is requested.
        initRankParams();
    }

    @Override
    public int provideCateId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8320, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Reads the key written by newInstance.
        return getArgumentInt("cateId");
    }

    @Override
    public String provideCateName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8321, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getArgumentString("cateName");
    }

    /**
     * Tells the base class that refresh is off for this list.
     */
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * Left empty: this fragment sets up no title view of its own.
     */
    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChange(int newState) {
    }

    @Override
    public void onFootprintClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the cart activity on tab 2 with a copy of this page's pingback data, tagged with
        // the "footprint" stat model.
        CpCartAct.startWithTab(getActivity(), 2, PingbackPageUtil.copyPageWithStatModel(getPingbackPage(), "footprint"));
    }

    @Override
    public void reportExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the first exposure builds and binds the pingback page and turns on page-view and
        // back-event reporting. Later exposures reuse the same page and just refresh its session.
        if (this.pingbackPage == null) {
            this.pingbackPage = (PingbackPage) getArgumentSerializable("page");
            this.pingbackPage = PingbackPageUtil.resetFromPageWithStat(this.pingbackPage, "rank_list", "rank_list");
            // newInstance never stores "position", so unless a caller adds it to the arguments,
            // the spid position is the default -1.
            this.pingbackPage.setSpid(Spid.newSpid(SpmPageCodes.getPageSpmCode("rank_list")).setPosition(getArgumentInt("position", -1)).toSpidContent());
            bindPingbackPage(this.pingbackPage);
            setPvEnabled(true);
            setBackEventEnabled(true);
        } else {
            PingbackPageUtil.refreshSession(this.pingbackPage);
        }
        // Checking isEnabled first means the session description is built only when logging is
        // actually on.
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), StatTraceLog.describeSessionRefresh(this.pingbackPage));
        }
    }

    @Override
    public PingbackPage getPingbackPage() {
        return this.pingbackPage;
    }

    public void initRankParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Asks the base class for page one, with no extra parameters.
        requestFirstPage(new Object[0]);
    }

    public static RankingListFra newInstance(Context context, int cateId, String cateName, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(cateId), cateName, pingbackPage}, null, changeQuickRedirect, true, 8329, new Class[]{Context.class, Integer.TYPE, String.class, PingbackPage.class}, RankingListFra.class);
        if (result.isSupported) {
            return (RankingListFra) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("cateId", cateId);
        bundle.putString("cateName", cateName);
        bundle.putSerializable("page", pingbackPage);
        // Fragment.instantiate attaches the bundle as the fragment's arguments, which is where
        // provideCateId, provideCateName and reportExposure read them back.
        return (RankingListFra) Fragment.instantiate(context, RankingListFra.class.getName(), bundle);
    }
}
