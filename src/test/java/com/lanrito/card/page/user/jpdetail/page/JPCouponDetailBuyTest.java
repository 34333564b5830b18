package com.lanrito.card.page.user.jpdetail.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.search.main.pdd.page.PDDBrowserActivity;
import com.lanrito.card.page.user.login.bean.UserInfo;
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

/**
 * A PDD coupon opens the JD/PDD detail page with its pictures, price and buy bar; the buy asks the
 * server for the PDD track link and opens it in the PDD browser page.
 */
@RunWith(RobolectricTestRunner.class)
public class JPCouponDetailBuyTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("coupon/pdd/detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"data\":{\"coupon_info\":{\"coupon_id\":4711,\"item_id\":\"5551\","
                            + "\"title\":\"Green tea\",\"platform_id\":4,\"zk_price\":\"59.00\",\"final_price\":\"59.00\","
                            + "\"cover_pics\":[\"http://127.0.0.1:1/c1.jpg\"]}}}");
                }
                if (path.contains("coupon/coupon/pddTrackUrl")) {
                    return new MockResponse().setBody("{\"status\":1,\"data\":{\"track_url\":\"https://mobile.yangkeduo.com/goods.html?goods_id=1\"}}");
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
    public void aPddCouponOpensItsDetailAndTheBuyOpensThePddPage() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Coupon coupon = new Coupon();
        coupon.setCouponId(4711);
        coupon.setItemId("5551");
        coupon.setPlatformId(4);
        CouponNavigator.openJPCouponDetail(list, coupon, 0, 0, new PingbackPage(), 0, null, null, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(JPCouponDetailAct.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(JPCouponDetailAct.class, intent).setup().get();
        TextView price = null;
        for (int i = 0; i < 200 && price == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            price = findText(page.getWindow().getDecorView(), "59.00");
        }
        assertNotNull("the detail shows the price", price);
        assertTrue("the header shows the pictures", page.findViewById(R.id.banner).isShown());
        View buy = page.findViewById(R.id.llCouponBuy);
        assertTrue("the buy bar shows", buy.isShown());

        buy.performClick();
        Intent pdd = null;
        for (int i = 0; i < 200 && pdd == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            pdd = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("the track link is handed on", pdd);
        assertEquals(PDDBrowserActivity.class.getName(), pdd.getComponent().getClassName());
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=1", pdd.getStringExtra("url"));
        Activity browser = Robolectric.buildActivity(PDDBrowserActivity.class, pdd).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the PDD page hosts its web view", ((ViewGroup) browser.findViewById(R.id.fl_original)).getChildCount() > 0);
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
