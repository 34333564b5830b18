package com.lanrito.card.page.search.coupondetail.page;

import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanrito.card.R;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A search-source coupon (search_source 3) opens the Taobao exclude detail page. */
@RunWith(RobolectricTestRunner.class)
public class TBExcludeDetailTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    /** A description page that can't be reached no longer holds the page at its loader: the detail shows without it. */
    @Test
    public void anUnreachableDescriptionPageStillShowsTheDetail() throws Exception {
        serve(server, request -> request.getPath().contains("outCouponDetail")
                ? ok("{\"coupon_info\":{\"coupon_id\":21,\"item_id\":\"6661\",\"title\":\"Red kettle\",\"zk_price\":\"39.00\","
                        + "\"desc_pic_type\":1,\"desc_pic_url\":\"http://127.0.0.1:1/desc\"}}")
                : new MockResponse().setResponseCode(404));
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Coupon coupon = new Coupon();
        coupon.setCouponId(21);
        coupon.setItemId("6661");
        coupon.setPlatformId(1);
        coupon.setSearchSource(3);
        coupon.setZkPrice("39.00");
        CouponNavigator.openCouponDetail(list, coupon, new PingbackPage());
        Activity page = openNext(list, TBExcludeDetailAct.class);
        runUntil(() -> page.findViewById(R.id.llCouponBuy) != null && page.findViewById(R.id.llCouponBuy).isShown(), 20000, 100, 20);
        assertTrue("the footer shows once the detail is loaded", page.findViewById(R.id.llCouponBuy).isShown());
    }
}
