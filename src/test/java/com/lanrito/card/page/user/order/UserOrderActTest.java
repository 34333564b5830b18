package com.lanrito.card.page.user.order;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.contrastBehind;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.iconContrastBehind;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.titleButton;
import static com.lanrito.card.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.server.CardServer;
import com.rentalor.view.ExDecorView;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Taobao order list (我的 → 淘宝订单) loads the order page that the start's online config names; the
 * pay-success page that a paid order opens shows its task cards below its see-through title bar.
 */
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

    @Test
    public void thePaySuccessPagesFourTaskCardsShareTheRowBelowItsTitleBarAndShowTheirWordsWhole() throws Exception {
        CardServer.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PaySuccessAct.start(from, PingbackPageUtil.createPage("test", null));
        Activity pay = openNext(from, PaySuccessAct.class);
        ViewGroup cards = pay.findViewById(R.id.vCard);
        // The list, its header with it, shows once the stand-in's first page has come.
        waitFor(() -> cards.isShown());
        assertEquals(4, cards.getChildCount());
        for (int i = 0; i < 4; i++) {
            ViewGroup card = (ViewGroup) cards.getChildAt(i);
            if (i > 0) {
                assertBeside("card " + i, cards.getChildAt(i - 1), card);
            }
            assertPictureSized("card " + i + "'s picture", card.findViewById(R.id.aivCover));
            for (int id : new int[] {R.id.tvTitle, R.id.tvDesc, R.id.tvBtn}) {
                TextView text = card.findViewById(id);
                assertEquals(text.getText() + " shows on one line", 1, text.getLineCount());
            }
        }
        assertTrue("the last card ends in the row", cards.getChildAt(3).getRight() <= cards.getWidth());
        View root = pay.getWindow().getDecorView();
        View bar = findView(root, ExDecorView.class, decor -> decor.getTitleView().isShown()).getTitleView();
        int barBottom = inWindow(bar)[1] + bar.getHeight();
        for (int i = 0; i < cards.getChildCount(); i++) {
            assertTrue("card " + i + " starts at " + inWindow(cards.getChildAt(i))[1] + ", below the title bar's bottom " + barBottom,
                    inWindow(cards.getChildAt(i))[1] >= barBottom);
        }
        assertTrue("支付成功 shows on the header's colour", contrastBehind(findText(root, "支付成功")) >= 3);
        double back = iconContrastBehind((ImageView) titleButton(root, false));
        assertTrue("the back icon stands out from the header's band: " + back, back >= 3);
        tap(cards.getChildAt(0));
        assertFalse("a finger on card 0 does not close the page", pay.isFinishing());
        assertEquals("card 0 opens its page", "https://m.coupon-app.example/cashsign?use_wk=1", shadowOf(pay).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aFailedPullToRefreshOfThePaySuccessPageStopsItsSpinner() throws Exception {
        CardServer.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PaySuccessAct.start(from, PingbackPageUtil.createPage("test", null));
        Activity pay = openNext(from, PaySuccessAct.class);
        waitFor(() -> pay.findViewById(R.id.vCard).isShown());
        String server = System.getProperty("card.api.base_url");
        // The server can no longer be reached, as with no connection to it.
        System.setProperty("card.api.base_url", "http://127.0.0.1:1/");
        try {
            SwipeRefreshLayout refresh = findView(pay.getWindow().getDecorView(), SwipeRefreshLayout.class);
            SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
            int toasts = ShadowToast.shownToastCount();
            refresh.setRefreshing(true);
            listener.onRefresh();
            // The failure is told in a toast.
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertFalse("the spinner stops", refresh.isRefreshing());
        } finally {
            System.setProperty("card.api.base_url", server);
        }
    }
}
