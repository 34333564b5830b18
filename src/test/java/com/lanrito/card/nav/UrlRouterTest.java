package com.lanrito.card.nav;

import static com.lanrito.card.Screens.findTextHolding;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.lanrito.card.page.hotel.main.view.HotelMainActivity;

import com.lanrito.card.R;
import com.lanrito.card.Screens;
import com.lanrito.card.page.cate.keyword.CateKwCouponListAct;
import com.lanrito.card.page.setting.UserSettingAct;
import com.lanrito.card.page.user.login.UserActiveAct;
import com.lanrito.card.page.user.jpdetail.page.JPCouponDetailAct;
import com.lanrito.card.page.user.login.bean.UserActiveParams;
import com.lanrito.card.page.user.order.UserOrderAct;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

/** The router opens the app's pages for its own links, as the scheme forward page hands them over. */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PingbackPage page = PingbackPageUtil.createPage("sqkb_scheme", null);

    @Test
    public void appSchemeLinkOpensTheCardActivationPage() {
        String url = "nanjika://m.coupon.example/nj/active/?name=%E5%BC%A0%E4%B8%89&mobile=13800000000&card_num=C-7&card_pass=P-9";

        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, url, false, page)));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UserActiveAct.class.getName(), started.getComponent().getClassName());
        UserActiveParams params = (UserActiveParams) started.getSerializableExtra("params");
        assertEquals("张三", params.getName());
        assertEquals("13800000000", params.getMoblie());
        assertEquals("C-7", params.getCardNum());
        assertEquals("P-9", params.getCardPass());
    }

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            stop(server);
        }
    }

    @Test
    public void jdCouponLinkOpensTheJdDetailWithItsHeader() throws Exception {
        serve("coupon/jd/detail", "{\"coupon_info\":{\"coupon_id\":555,\"item_id\":\"555\",\"platform_id\":3,\"title\":\"JD rice cooker\"}}");
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, "nanjika://m.coupon.example/zhekou/555?platform_id=3", false, page)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JPCouponDetailAct.class.getName(), started.getComponent().getClassName());
        // The header's banner sits in the layout its code sizes it for.
        assertTrue(shows(Robolectric.buildActivity(JPCouponDetailAct.class, started).setup().get(), "JD rice cooker"));
    }

    @Test
    public void hotelCompareLinkOpensTheHotelHome() throws Exception {
        serve("wib/hotel/recommend/get", "{\"list\":[{\"hotel_id\":9,\"hotel_name\":\"Lakeside Inn\",\"min_price\":\"288\"}]}");
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, "nanjika://m.coupon.example/hotelm/compare/", false, page)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelMainActivity.class.getName(), started.getComponent().getClassName());
        Activity hotel = Robolectric.buildActivity(HotelMainActivity.class, started).setup().get();
        assertTrue(shows(hotel, "Lakeside Inn"));
        // Outside the main tabs the hotel home has its back button, which closes it.
        hotel.findViewById(com.lanrito.card.R.id.hotel_main_back).performClick();
        assertTrue(hotel.isFinishing());
    }

    /** Answers requests whose path ends with path with data, others with an empty answer. */
    private void serve(final String path, final String data) throws Exception {
        server = new MockWebServer();
        Screens.serve(server, request -> {
            boolean match = request.getRequestUrl().encodedPath().endsWith(path);
            return ok(match ? data : "{}");
        });
    }

    private static boolean shows(Activity shown, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (findTextHolding(shown.getWindow().getDecorView(), text, true) != null) {
                return true;
            }
            Thread.sleep(50);
            idle();
        }
        return false;
    }

    @Test
    public void taobaoOrderLinkOpensTheOrderListOnItsTab() {
        String url = "nanjika://m.coupon.example/taobao/order/?tab_index=2";

        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, url, false, page)));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOrderAct.class.getName(), started.getComponent().getClassName());
        UserOrderAct orders = Robolectric.buildActivity(UserOrderAct.class, started).setup().get();
        WebView web = findView(orders.getWindow().getDecorView(), WebView.class);
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html?tabCode=waitSend", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void httpLinksGoToTheAppPageOrToTheBrowser() {
        // An http link on the app's own host, and one without a scheme, open the page of its path.
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, "https://m.coupon.example/setting/", false, page)));
        assertEquals(UserSettingAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, "m.coupon.example/dp/setting/", false, page)));
        assertEquals(UserSettingAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Another host opens in the app's browser page when tracked ...
        String other = "https://shop.example.org/item?id=5";
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, other, true, page)));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(other, browser.getStringExtra("url"));

        // ... and is not opened at all when not.
        assertFalse(UrlRouter.routeUrl(PingbackBuilder.create(activity, other, false, page)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appLaunchLinkWithoutAppUrlOpensItsWebAddress() {
        // An app launch link for another app's scheme with only a web address opens that address.
        String web = "https://shop.example.org/item?id=5";
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, "nanjika://m.coupon.example/platform/client/launch/?launch_type=1&scheme=pinduoduo&http_url=" + Uri.encode(web), false, page)));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(web, browser.getStringExtra("url"));
    }

    @Test
    public void categoryLinkOpensTheCategoryList() {
        // A category search link (scene 1) opens the category list with its sub category row.
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, "nanjika://m.coupon.example/dp/zhekou/search/?scene=1&cate_ids=1&q=", false, page)));
        Intent cate = shadowOf(activity).getNextStartedActivity();
        assertEquals(CateKwCouponListAct.class.getName(), cate.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(CateKwCouponListAct.class, cate).setup().get().findViewById(R.id.rvTag));
    }
}
