package com.lanrito.card.refactor.detailpage.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.shop.page.CouponDetailAct;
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

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A buy tap on the common coupon detail page asks the server for the coupon's track link, the
 * first step of the trade path.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDetailBuyTest {

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> tracks = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("coupon/detail/info")) {
                    return new MockResponse().setBody("{\"status\":1,\"data\":{\"coupon_info\":{\"coupon_id\":4711,"
                            + "\"title\":\"Lemon tea\",\"raw_price\":\"39.90\",\"zk_price\":\"29.90\"}}}");
                }
                if (path.toLowerCase().contains("trackurl")) {
                    tracks.add(path + " " + request.getBody().readUtf8());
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
    public void aBuyTapAsksForTheTrackLink() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Coupon coupon = new Coupon();
        coupon.setCouponId(4711);
        CouponNavigator.openCouponDetail(list, coupon, new PingbackPage());
        CouponDetailAct page = Robolectric.buildActivity(CouponDetailAct.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        BaseSqkbCouponDetailFra<?> detail = (BaseSqkbCouponDetailFra<?>) page.getContentFragment();
        for (int i = 0; i < 200 && detail.getCouponInfo() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the coupon is loaded", detail.getCouponInfo());

        View buy = new View(page);
        buy.setId(R.id.view_bg_buy);
        detail.onWidgetViewClick(buy);
        String track = null;
        for (int i = 0; i < 200 && track == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            track = tracks.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the tap asks the server for the track link", track);
        assertTrue(track, track.contains("4711"));
    }
}
