/*
 * Shows the recommendation list on a main tab: a colored title bar with white centered text, the
 * inherited list content plus a bottom spacer, and a statistics page object that is created on the
 * first prepareRecPage call and refreshed on later calls. It also reacts to the cart tip: hiding
 * the tip scrolls the list back to the top, and showing it starts a refresh unless one is already
 * running. Each method first asks Robust's PatchProxy whether a replacement is registered under
 * its numeric id, and if so returns without running its own body.
 */
package com.lanrito.card.page.main.rec;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.page.main.act.CartTipView;
import com.lanrito.card.page.user.rec.base.UserRecBaseFra;
import com.lanrito.card.stat.StatTraceLog;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidAppFactory;

public class MainRecFra extends UserRecBaseFra implements ItemClickListener, CartTipView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until prepareRecPage first runs, so getPingbackPage returns null before then.
     */
    private PingbackPage pingbackPage;

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getTitleView().setBackgroundResource(R.drawable.shape_title_bg_colorful);
        // The returned view is styled in place, so the color and typeface apply to the title that
        // is actually shown.
        TextView addTitleMiddleTextView = addTitleMiddleTextView("为你推荐");
        addTitleMiddleTextView.setTextColor(Color.WHITE);
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextView);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
        // spacer below the list so the last items are not hidden behind the bottom menu bar
        getRecyclerView().addFooterView(ViewUtils.createEmptyView(getActivity(), BarHeights.getMenuBarHeight()));
    }

    /**
     * Ignores the cached-data callback and never calls the listener.
     */
    @Override
    public void onDataCached(final Listener2 listener) {
    }


    @Override
    public PingbackPage getPingbackPage() {
        return this.pingbackPage;
    }

    @Override
    public void prepareRecPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A local copy lets the null check and the refresh branch work on one read of the field.
        PingbackPage pingbackPage = this.pingbackPage;
        // The first call builds the page with fixed ids, sets channel 0, hands it to the base
        // class and turns statistics on. Later calls keep the same object and only start a new
        // session on it.
        if (pingbackPage == null) {
            this.pingbackPage = PingbackPageUtil.createPage("user_rec", StidAppFactory.createApp("user_rec", "main_tab_rec", "other"));
            this.pingbackPage.setChannel(0);
            setPingbackPage(this.pingbackPage);
            setStatEnabled(true);
        } else {
            PingbackPageUtil.refreshSession(pingbackPage);
        }
        // The description is built only when logging is enabled, so it costs nothing otherwise.
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), StatTraceLog.describeSessionRefresh(this.pingbackPage));
        }
    }

    @Override
    public void onTipHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollTop();
    }

    @Override
    public void onTipShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12115, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipping the call while a refresh is running avoids starting a second, overlapping load.
        if (!isRefreshing()) {
            startRefresh();
        }
    }

    public static MainRecFra newInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12116, new Class[]{Context.class}, MainRecFra.class);
        if (result.isSupported) {
            return (MainRecFra) result.result;
        }
        // Fragment.instantiate creates the fragment by reflection through its no-argument
        // constructor, and no arguments bundle is attached.
        return (MainRecFra) Fragment.instantiate(context, MainRecFra.class.getName());
    }
}
