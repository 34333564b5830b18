/*
 * Opens the user's order list by hosting an AliOrderFra. Static starters build the intent with the
 * extras "tabIndex", "tabCode" and "page". onCreate reads the page, resets it with "order_index",
 * and passes the tab code (default 0) and that page to the fragment. initData registers the same
 * page for pingbacks. Most methods first ask PatchProxy whether a redirected implementation
 * handles the call and return early if it does.
 */
package com.lanrito.card.page.user.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.ex.sdk.common.util.number.SafeParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class UserOrderAct extends CpFragmentActivity implements ViewPager.OnPageChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by parseIntent during onCreate, then shared by the fragment and initData.
     */
    private PingbackPage pingbackPage;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 17808, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // parseIntent has to run before the fragment is created, because the fragment receives
        // pingbackPage.
        parseIntent();
        setContentFragment(AliOrderFra.newInstance(this, getIntent().getIntExtra("tabCode", 0), pingbackPage));
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");
        // The page from the intent is replaced by the result of resetFromPage with "order_index",
        // and that result is what the fragment and the pingbacks use.
        pingbackPage = PingbackPageUtil.resetFromPage(pingbackPage, "order_index");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Depends on pingbackPage having already been set by parseIntent.
        setCurrentPingbackPage(pingbackPage);
        setPageCommonPvEventEnable(true);
        setPageBackEventEnable(true);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addTitleLeftBackView();
        addTitleMiddleTextView("我的订单");
        // The title view is also registered as the status bar view.
        setStatusbarView(getTitleView());
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    public static void startWithCode(Activity activity, String tabCode, PingbackPage page){
        if (PatchProxy.proxy(new Object[]{activity, tabCode, page}, null, changeQuickRedirect, true, 17813, new Class[]{Activity.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // The text tab code is parsed to an int with 0 as the default; the activity then opens
        // with tab index 1 and that code, so "3" gives index 1 and code 3.
        int code = SafeParser.parseIntOrDefault(tabCode, 0);
        startWithTabAndCode(activity, 1, code, page);
    }

    /**
     * Opens by tab index; the order page shows the tab that its tab code names, so the index is
     * handed on as the code too.
     */
    public static void startWithTab(Activity activity, int tabIndex, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(tabIndex), page}, null, changeQuickRedirect, true, 17818, new Class[]{Activity.class, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        startWithTabAndCode(activity, tabIndex, tabIndex, page);
    }

    private static void startWithTabAndCode(Activity activity, int tabIndex, int tabCode, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(tabIndex), new Integer(tabCode), page}, null, changeQuickRedirect, true, 17819, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // The extra keys have to match those read in onCreate and parseIntent: "tabCode" and
        // "page".
        Intent intent = new Intent(activity, UserOrderAct.class);
        intent.putExtra("tabIndex", tabIndex);
        intent.putExtra("tabCode", tabCode);
        intent.putExtra("page", page);
        activity.startActivity(intent);
    }
}
