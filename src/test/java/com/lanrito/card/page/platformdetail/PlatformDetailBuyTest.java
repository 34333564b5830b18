package com.lanrito.card.page.platformdetail;

import static com.lanrito.card.Screens.assertTappable;
import static com.lanrito.card.Screens.drawnAt;
import static com.lanrito.card.Screens.findAnyText;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.logIn;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.swipe;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.waitForDialog;
import static com.lanrito.card.Screens.waitForStart;
import static com.lanrito.card.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.ali.AliWebPageAct;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.platformdetail.mvp.entry.impl.PlatformDetailActivity;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.server.CardData;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform detail page (a Koala coupon, a balance-buy link) opens with the coupon's pictures
 * and price in its collapsing header, and its footer's buy asks the server for the track link and
 * hands it on; the server stand-in's Koala coupon does the same from its data, and its title's 分享 and the
 * title bar's search box can be tapped (share dialog, search page). Taps are a finger's; the page is drawn over
 * nothing (its buy bar shows in its own colour), its comment drawer stays closed, and its title bar is see-through
 * at the top, where 宝贝 (a finger's tap on the title's strip, after one on 评价) scrolls it back once a finger's swipe
 * has scrolled the pictures away, and its back closes the page. The stand-in's balance-buy page (1014), longer than the
 * window, stays where a finger's swipe leaves it (its last row clear of the buy bar) while the title's tab follows it,
 * and opens with its price and title right under the pictures, above the buy bar. A Taobao gift-money
 * coupon's buy that the server refuses, or answers with no link, says the system is busy.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformDetailBuyTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        serve(server, request -> {
            String path = request.getPath();
            paths.add(path);
            if (path.contains("kaolaCouponDetail") || path.contains("coupon/detail/info")) {
                return ok("{\"coupon_info\":{\"coupon_id\":4711,\"item_id\":\"5551\",\"title\":\"Green tea\",\"platform_id\":6,"
                        + "\"zk_price\":\"59.00\",\"final_price\":\"59.00\",\"cover_pics\":[\"http://127.0.0.1:1/c1.jpg\"]}}");
            }
            if (path.contains("kaola/coupon/trackurl")) {
                return ok("{\"track_url\":\"https://m-goods.kaola.com/product/1.html\"}");
            }
            if (path.contains("trackurl/tlj/track")) {
                return ok("null");
            }
            if (path.contains("balanceOffset/getTlj")) {
                return ok("{\"status\":1,\"tlj_url\":\"https://uland.taobao.com/coupon/edetail?e=9\"}");
            }
            return new MockResponse().setBody("{\"status\":0}");
        });
        logIn(42);
    }

    @After
    public void tearDown() throws Exception {
        AccountManager.getInstance().getSessionStore().logoutDefault();
        stop(server);
    }

    @Test
    public void aKoalaCouponOpensItsDetailAndTheBuyOpensTheTrackLink() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Coupon coupon = new Coupon();
        coupon.setCouponId(4711);
        coupon.setItemId("5551");
        coupon.setPlatformId(6);
        CouponNavigator.openCouponDetail(list, coupon, new PingbackPage());
        Activity page = openDetail(list);
        View buy = page.findViewById(R.id.view_bg_buy);
        assertTrue("the footer shows the buy control", buy.isShown());

        tap(buy);
        Intent browser = waitForStart(page, "the track link is handed on");
        assertTrue(paths.toString(), paths.toString().contains("kaola/coupon/trackurl"));
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://m-goods.kaola.com/product/1.html", browser.getStringExtra("url"));
    }

    @Test
    public void theStandInsKoalaCouponShowsItsPriceAndBuysOnItsKoalaPage() throws Exception {
        CardServer stand = CardServer.start();
        JSONObject koala = koala(stand);
        Activity page = openStandInsDetail(koala);
        assertNotNull("the detail shows the price", waitForText(page, CardData.finalPrice(koala)));
        assertUncovered(page, page.findViewById(R.id.view_bg_buy));

        tap(page.findViewById(R.id.view_bg_buy));
        Intent browser = waitForStart(page, "the Koala page is opened");
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(stand.data().section("platform_links").getString("6") + koala.getString("item_id"), browser.getStringExtra("url"));
    }

    @Test
    public void theStandInsKoalaCouponSharesFromItsTitleAndSearchesFromItsTitleBar() throws Exception {
        Activity page = openStandInsDetail(koala(CardServer.start()));
        View root = page.getWindow().getDecorView();
        TextView share = idleUntilFound(() -> findView(root, TextView.class, v -> v.getId() == R.id.tv_share && v.isShown()));
        assertTrue("the title's share can be tapped", share != null && share.getWidth() > 0 && share.getHeight() > 0 && share.getText().toString().equals("分享"));
        tap(share);
        waitForDialog(ShareDialog.class).dismiss();
        swipe(root, 400, 100);
        frame(page);

        View search = page.findViewById(R.id.tv_search);
        assertTappable("the title bar's search box", search);
        assertTrue("the search box shows the server's guide word", idleUntilFound(() -> ((TextView) search).getText().length() > 0 ? search : null) != null);
        tap(search);
        assertEquals(SearchActivity.class.getName(), waitForStart(page, "the search page is opened").getComponent().getClassName());
    }

    @Test
    public void theStandInsKoalaCouponsTitleBarScrollsToTheTopSeeThroughAndGoesBack() throws Exception {
        // the comment switch as the start's online config stores it: the title's strip offers 评价
        RuntimeEnvironment.getApplication().getSharedPreferences("onLineConfig", Context.MODE_PRIVATE).edit().putInt("nj_detail_comment_switch", 1).commit();
        OnLineConfigManager.release();
        JSONObject koala = koala(CardServer.start());
        Activity page = openStandInsDetail(koala);
        assertNotNull(waitForText(page, CardData.finalPrice(koala)));
        swipe(page.getWindow().getDecorView(), 400, 100);
        View appBar = page.findViewById(R.id.app_bar_layout);
        View picture = findView(page.findViewById(R.id.cp_coordinator_header_view), ImageView.class);
        assertTrue("the pictures are scrolled away", appBar.getBottom() <= 0);
        assertNotNull(waitForText(page, "评价"));
        tap(page.findViewById(R.id.llShopComment));
        tap(page.findViewById(R.id.llShopBaby));
        assertEquals("宝贝 scrolls to the top: the pictures show whole", 0, appBar.getTop());
        int[] pic = inWindow(picture);
        assertTrue("the picture is back in view at " + pic[1], picture.isShown() && pic[1] >= 0 && pic[1] + picture.getHeight() <= page.getWindow().getDecorView().getHeight());
        View root = page.getWindow().getDecorView();
        View bar = (View) page.findViewById(R.id.fl_status_bar_content).getParent();
        View back = page.findViewById(R.id.iv_common_title_back);
        int[] at = inWindow(back);
        drawnAt(root, 0, 0);
        runUntil(() -> false, 300, 100, 10); // the banner's picture fades in
        int shown = drawnAt(root, bar.getWidth() / 2, at[1] + back.getHeight() / 2);
        bar.setVisibility(View.INVISIBLE);
        assertEquals("at the top the title bar is see-through", drawnAt(root, bar.getWidth() / 2, at[1] + back.getHeight() / 2), shown);
        bar.setVisibility(View.VISIBLE);

        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void aBalanceBuyLinkOpensTheDetailAndAConfirmedBuyOpensTheTaobaoLink() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(from,
                "https://m.coupon.example/coupon/balanceBuyDetail/4711?platform_id=1", false, new PingbackPage())));
        Activity page = openDetail(from);
        View buy = page.findViewById(R.id.llCouponBuy);
        assertTrue("the footer shows the buy control", buy.isShown());
        assertUncovered(page, buy);

        tap(buy);
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the exchange is confirmed first", confirm);
        View ok = findText(confirm.getWindow().getDecorView(), "确认兑换");
        while (!ok.isClickable()) {
            ok = (View) ok.getParent();
        }
        tap(ok);
        Intent taobao = waitForStart(page, "the track link is handed on");
        assertTrue(paths.toString(), paths.toString().contains("balanceOffset/getTlj"));
        assertEquals(AliWebPageAct.class.getName(), taobao.getComponent().getClassName());
    }

    @Test
    public void aRebateCouponsConfirmedBuyThatGetsNoLinkSaysTheSystemIsBusy() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Coupon coupon = new Coupon();
        coupon.setCouponId(4711);
        coupon.setItemId("5551");
        coupon.setPlatformId(1);
        coupon.setActivityType(Coupon.ACTIVITY_TYPE_TLJ_REBATE);
        CouponNavigator.openCouponDetail(list, coupon, new PingbackPage());
        Activity page = openDetail(list);

        tap(page.findViewById(R.id.llCouponBuy));
        idle();
        View ok = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续抵扣");
        while (!ok.isClickable()) {
            ok = (View) ok.getParent();
        }
        tap(ok);
        assertTrue("a track answer with no link says the system is busy", idleUntil(() -> paths.toString().contains("trackurl/tlj/track")
                && ShadowToast.getLatestToast() != null && findAnyText(ShadowToast.getLatestToast().getView(), "系统繁忙，请稍后重试~") != null));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aTaoCashCouponsBuyThatTheServerRefusesSaysTheSystemIsBusy() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Coupon coupon = new Coupon();
        coupon.setCouponId(4711);
        coupon.setItemId("5551");
        coupon.setPlatformId(1);
        coupon.setActivityType(Coupon.ACTIVITY_TYPE_TAO_CASH);
        CouponNavigator.openCouponDetail(list, coupon, new PingbackPage());
        Activity page = openDetail(list);

        tap(page.findViewById(R.id.llCouponBuy));
        assertTrue("a refused check says the system is busy", idleUntil(() -> paths.toString().contains("trackurl/tlj/check")
                && ShadowToast.getLatestToast() != null && findAnyText(ShadowToast.getLatestToast().getView(), "系统繁忙，请您稍后重试") != null));
    }

    @Test
    public void theStandInsBalanceBuyPageScrollsByFingerAndItsTabsFollowIt() throws Exception {
        // the comment switch as the start's online config stores it: the page lists 宝贝评价 and overflows
        RuntimeEnvironment.getApplication().getSharedPreferences("onLineConfig", Context.MODE_PRIVATE).edit().putInt("nj_detail_comment_switch", 1).commit();
        OnLineConfigManager.release();
        Activity page = openStandInsBalanceBuyPage();
        View root = page.getWindow().getDecorView();
        TextView last = idleUntilFound(() -> findText(root, "点击查看宝贝详情"));
        swipe(root, 400, 100);
        idle();
        int[] at = inWindow(last);
        int buyTop = inWindow(page.findViewById(R.id.llCouponBuy))[1];
        assertTrue("the swipe scrolls the page and it stays: the last row at " + at[1] + "-" + (at[1] + last.getHeight()) + ", the buy bar at " + buyTop,
                at[1] + last.getHeight() <= buyTop);
        TextView baby = page.findViewById(R.id.tvShopBabyTitle);
        assertTrue("the title's 宝贝 follows the section under it, whole", page.findViewById(R.id.vShopBabyLine).isShown()
                && baby.getWidth() >= Math.ceil(Layout.getDesiredWidth(baby.getText(), baby.getPaint())));

        tap(page.findViewById(R.id.llShopBaby));
        assertEquals("宝贝 jumps back to the top: the pictures show", 0, page.findViewById(R.id.app_bar_layout).getTop());
    }

    @Test
    public void theStandInsBalanceBuyPageOpensWithItsPriceAndTitleUnderThePictures() throws Exception {
        Activity page = openStandInsBalanceBuyPage();
        TextView price = waitForText(page, "98.00");
        int pictures = inWindow(page.findViewById(R.id.app_bar_layout))[1] + page.findViewById(R.id.app_bar_layout).getHeight();
        int buyTop = inWindow(page.findViewById(R.id.llCouponBuy))[1];
        for (TextView shown : new TextView[] {price, page.findViewById(R.id.tv_coupon_title)}) {
            int[] at = inWindow(shown);
            assertTrue(shown.getText() + " shows at open between the pictures (to " + pictures + ") and the buy bar (" + buyTop + "): at " + at[1] + "-" + (at[1] + shown.getHeight()),
                    shown.isShown() && at[1] >= pictures && at[1] + shown.getHeight() <= buyTop);
        }
        assertTrue(page.<TextView>findViewById(R.id.tv_coupon_title).getText().toString().endsWith("桂花乌龙 花草茶礼盒"));
    }

    /** Opens the server stand-in's balance-buy page 1014 from its link. */
    private static Activity openStandInsBalanceBuyPage() throws Exception {
        CardServer.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(from,
                "nanjika://m.coupon.example/coupon/balanceBuyDetail/1014?platform_id=1", false, new PingbackPage())));
        return openNext(from, PlatformDetailActivity.class);
    }

    /** The server stand-in's Koala coupon. */
    private static JSONObject koala(CardServer stand) {
        JSONObject koala = null;
        for (JSONObject each : stand.data().coupons()) {
            koala = each.getIntValue("platform_id") == 6 ? each : koala;
        }
        return koala;
    }

    /** Opens the stand-in coupon's detail from a list, as a tap on it does. */
    private static Activity openStandInsDetail(JSONObject koala) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Coupon coupon = new Coupon();
        coupon.setCouponId(koala.getLongValue("coupon_id"));
        coupon.setItemId(koala.getString("item_id"));
        coupon.setPlatformId(6);
        CouponNavigator.openCouponDetail(list, coupon, new PingbackPage());
        return openNext(list, PlatformDetailActivity.class);
    }

    /** Fails if the comment drawer opened by itself or something is drawn over view (its colour shows beside its words). */
    private static void assertUncovered(Activity page, View view) {
        assertFalse("the comment drawer stays closed", ((DrawerLayout) page.findViewById(R.id.coupon_detail_comment_drawer_layout)).isDrawerOpen(GravityCompat.END));
        int[] at = inWindow(view);
        assertEquals("the page is drawn, not covered", ((ColorDrawable) view.getBackground()).getColor(),
                drawnAt(view.getRootView(), at[0] + 2, at[1] + view.getHeight() / 2));
    }

    /**
     * Runs what a frame runs before it draws (the collapsed header's list then moves up under it):
     * Robolectric's looper draws no frames.
     */
    private static void frame(Activity page) {
        page.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        idle();
    }

    private static Activity openDetail(Activity from) {
        Activity page = openNext(from, PlatformDetailActivity.class);
        assertNotNull("the detail shows the price", waitForText(page, "59.00"));
        View header = page.findViewById(R.id.cp_coordinator_header_view);
        assertTrue("the header shows the pictures", header.isShown() && ((ViewGroup) header).getChildCount() > 0);
        return page;
    }
}
