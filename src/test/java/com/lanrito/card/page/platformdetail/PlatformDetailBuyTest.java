package com.lanrito.card.page.platformdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.ali.AliWebPageAct;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.platformdetail.mvp.entry.impl.PlatformDetailActivity;
import com.lanrito.card.page.user.login.bean.UserInfo;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform detail page (a Koala coupon, a balance-buy link) opens with the coupon's pictures
 * and price in its collapsing header, and its footer's buy asks the server for the track link and
 * hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformDetailBuyTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.contains("kaolaCouponDetail") || path.contains("coupon/detail/info")) {
                    return data("{\"coupon_info\":{\"coupon_id\":4711,\"item_id\":\"5551\",\"title\":\"Green tea\",\"platform_id\":6,"
                            + "\"zk_price\":\"59.00\",\"final_price\":\"59.00\",\"cover_pics\":[\"http://127.0.0.1:1/c1.jpg\"]}}");
                }
                if (path.contains("kaola/coupon/trackurl")) {
                    return data("{\"track_url\":\"https://m-goods.kaola.com/product/1.html\"}");
                }
                if (path.contains("balanceOffset/getTlj")) {
                    return data("{\"status\":1,\"tlj_url\":\"https://uland.taobao.com/coupon/edetail?e=9\"}");
                }
                return new MockResponse().setBody("{\"status\":0}");
            }
        });
        server.start();
        System.setProperty("card.api.base_url", server.url("/").toString());
        UserInfo user = new UserInfo();
        user.setUser_id(42);
        user.setJwt_token("jwt-1");
        AccountManager.getInstance().getSessionStore().onLoginSuccess(user);
    }

    @After
    public void tearDown() throws Exception {
        AccountManager.getInstance().getSessionStore().logoutDefault();
        System.clearProperty("card.api.base_url");
        server.shutdown();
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

        buy.performClick();
        Intent browser = waitForStart(page);
        assertTrue(paths.toString(), paths.toString().contains("kaola/coupon/trackurl"));
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://m-goods.kaola.com/product/1.html", browser.getStringExtra("url"));
    }

    @Test
    public void aBalanceBuyLinkOpensTheDetailAndAConfirmedBuyOpensTheTaobaoLink() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(from,
                "https://m.coupon.example/coupon/balanceBuyDetail/4711?platform_id=1", false, new PingbackPage())));
        Activity page = openDetail(from);
        View buy = page.findViewById(R.id.llCouponBuy);
        assertTrue("the footer shows the buy control", buy.isShown());

        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the exchange is confirmed first", confirm);
        View ok = findText(confirm.getWindow().getDecorView(), "确认兑换");
        while (!ok.isClickable()) {
            ok = (View) ok.getParent();
        }
        ok.performClick();
        Intent taobao = waitForStart(page);
        assertTrue(paths.toString(), paths.toString().contains("balanceOffset/getTlj"));
        assertEquals(AliWebPageAct.class.getName(), taobao.getComponent().getClassName());
    }

    private static Activity openDetail(Activity from) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PlatformDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(PlatformDetailActivity.class, intent).setup().get();
        TextView price = null;
        for (int i = 0; i < 200 && price == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            price = findText(page.getWindow().getDecorView(), "59.00");
        }
        assertNotNull("the detail shows the price", price);
        View header = page.findViewById(R.id.cp_coordinator_header_view);
        assertTrue("the header shows the pictures", header.isShown() && ((ViewGroup) header).getChildCount() > 0);
        return page;
    }

    private static MockResponse data(String json) {
        return new MockResponse().setBody("{\"status\":1,\"data\":" + json + "}");
    }

    private static Intent waitForStart(Activity from) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("the track link is handed on", intent);
        return intent;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
