package com.lanrito.card.page.user.jpdetail.page;

import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.logIn;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.swipe;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.waitForDialog;
import static com.lanrito.card.Screens.waitForStart;
import static com.lanrito.card.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.dialog.AppliedDialog;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.search.main.pdd.page.PDDBrowserActivity;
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

/**
 * A PDD coupon opens the JD/PDD detail page with its pictures, price and buy bar; the buy asks the
 * server for the PDD track link and opens it in the PDD browser page. A JD coupon's 立即领券 can be
 * scrolled clear of the buy bar and tapped by finger.
 */
@RunWith(RobolectricTestRunner.class)
public class JPCouponDetailBuyTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        serve(server, request -> {
            String path = request.getPath();
            if (path.contains("coupon/pdd/detail")) {
                return ok("{\"coupon_info\":{\"coupon_id\":4711,\"item_id\":\"5551\","
                        + "\"title\":\"Green tea\",\"platform_id\":4,\"zk_price\":\"59.00\",\"final_price\":\"59.00\","
                        + "\"cover_pics\":[\"http://127.0.0.1:1/c1.jpg\"]}}");
            }
            if (path.contains("coupon/jd/detail")) {
                return ok("{\"coupon_info\":{\"coupon_id\":1018,\"item_id\":\"i1018\",\"title\":\"轻量缓震跑鞋 男款\",\"platform_id\":3,"
                        + "\"raw_price\":\"499.00\",\"zk_price\":\"499.00\",\"coupon_amount\":\"120\",\"final_price\":\"379.00\","
                        + "\"cover_pics\":[\"http://127.0.0.1:1/c1.jpg\"]}}");
            }
            if (path.contains("coupon/coupon/pddTrackUrl")) {
                return ok("{\"track_url\":\"https://mobile.yangkeduo.com/goods.html?goods_id=1\"}");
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
    public void aPddCouponOpensItsDetailAndTheBuyOpensThePddPage() throws Exception {
        Activity page = openDetail(4711, "5551", 4);
        assertNotNull("the detail shows the price", waitForText(page, "59.00"));
        assertTrue("the header shows the pictures", page.findViewById(R.id.banner).isShown());
        View buy = page.findViewById(R.id.llCouponBuy);
        assertTrue("the buy bar shows", buy.isShown());

        buy.performClick();
        Intent pdd = waitForStart(page, "the track link is handed on");
        assertEquals(PDDBrowserActivity.class.getName(), pdd.getComponent().getClassName());
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=1", pdd.getStringExtra("url"));
        Activity browser = Robolectric.buildActivity(PDDBrowserActivity.class, pdd).setup().get();
        idle();
        assertTrue("the PDD page hosts its web view", ((ViewGroup) browser.findViewById(R.id.fl_original)).getChildCount() > 0);
    }

    @Test
    public void aJdCouponsTakeButtonScrollsClearOfTheBuyBarAndATapOnItAsksForLogin() throws Exception {
        AccountManager.getInstance().getSessionStore().logoutDefault();
        Activity page = openDetail(1018, "i1018", 3);
        TextView take = waitForText(page, "立即领券");
        // No similar coupons: the header is the list's only row, and the finger scrolls it as far as it goes.
        swipe(page.getWindow().getDecorView(), 400, 100);
        int takeBottom = inWindow(take)[1] + take.getHeight();
        int barTop = inWindow(page.findViewById(R.id.llCouponBuy))[1];
        assertTrue("立即领券 ends at " + takeBottom + ", above the buy bar at " + barTop, takeBottom <= barTop);

        tap(take);
        assertTrue("the tap asks for login", waitForDialog(AppliedDialog.class).isShowing());
    }

    /** The coupon's detail, opened as a list's tap opens it. */
    private static Activity openDetail(long couponId, String itemId, int platformId) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Coupon coupon = new Coupon();
        coupon.setCouponId(couponId);
        coupon.setItemId(itemId);
        coupon.setPlatformId(platformId);
        CouponNavigator.openJPCouponDetail(list, coupon, 0, 0, new PingbackPage(), 0, null, null, 0);
        return openNext(list, JPCouponDetailAct.class);
    }
}
