package com.lanrito.card.page.user.order;

import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Taobao order list (我的 → 淘宝订单) loads the order page that the start's online config names. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderActTest {

    @Test
    public void theOrderListLoadsTheTaobaoOrderPageOfTheOnlineConfig() throws Exception {
        CardServer server = CardServer.start();
        // The start loads the server's online config.
        CpApp.getOnlineConfig().refresh();
        String shareTitle = server.data().section("online_config").getString("nj_app_share_title");
        assertTrue(idleUntil(() -> shareTitle.equals(CpApp.getOnlineConfig().getShareTitle())));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(from, "nanjika://m.coupon.example/dp/taobao/order/", false, PingbackPageUtil.createPage("test", null))));
        Activity orders = openNext(from, UserOrderAct.class);
        idle();
        WebView page = findView(orders.getWindow().getDecorView(), WebView.class);
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html?tabCode=all", shadowOf(page).getLastLoadedUrl());
    }
}
