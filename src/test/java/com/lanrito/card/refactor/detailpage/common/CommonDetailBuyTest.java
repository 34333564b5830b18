package com.lanrito.card.refactor.detailpage.common;

import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.logIn;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.pollIdling;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.page.ali.page.AliWebPageItemAct;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.shop.page.CouponDetailAct;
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

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The common coupon detail page buys from its footer's 立即购买 (and from the detail title row of
 * a coupon without pictures): the tap asks the server for the coupon's track link and opens the
 * Taobao page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDetailBuyTest {

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> tracks = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        serve(server, request -> {
            String path = request.getPath();
            if (path.contains("coupon/detail/info")) {
                return ok("{\"coupon_info\":{\"coupon_id\":4711,"
                        + "\"title\":\"Lemon tea\",\"raw_price\":\"39.90\",\"zk_price\":\"29.90\"}}");
            }
            if (path.toLowerCase().contains("trackurl")) {
                tracks.add(path + " " + request.getBody().readUtf8());
                return ok("{\"track_url\":\"https://s.click.taobao.com/t?e=4711\",\"convert_type\":2}");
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
    public void theFooterBuyAsksForTheTrackLinkAndOpensTheTaobaoPage() throws Exception {
        CouponDetailAct page = openLoadedPage();
        View buy = page.findViewById(R.id.view_bg_buy);
        assertTrue("the footer shows the buy control", buy != null && buy.isShown());
        assertEquals("立即购买", ((TextView) buy).getText().toString());
        buy.performClick();
        assertBuyHandsTheLinkOn(page);
    }

    @Test
    public void theDetailTitleOfACouponWithoutPicturesStartsTheBuy() throws Exception {
        CouponDetailAct page = openLoadedPage();
        TextView title = null;
        for (int i = 0; i < 100 && title == null; i++) {
            idle();
            View view = page.findViewById(R.id.cpShopRecommendTitle);
            title = view instanceof TextView && view.isShown() && ((TextView) view).length() > 0 ? (TextView) view : null;
        }
        assertNotNull("the detail title row shows", title);
        assertEquals("点击查看宝贝详情", title.getText().toString());
        View row = title;
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertBuyHandsTheLinkOn(page);
    }

    private CouponDetailAct openLoadedPage() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Coupon coupon = new Coupon();
        coupon.setCouponId(4711);
        CouponNavigator.openCouponDetail(list, coupon, new PingbackPage());
        CouponDetailAct page = Robolectric.buildActivity(CouponDetailAct.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        BaseSqkbCouponDetailFra<?> detail = (BaseSqkbCouponDetailFra<?>) page.getContentFragment();
        idleUntil(() -> detail.getCouponInfo() != null);
        assertNotNull("the coupon is loaded", detail.getCouponInfo());
        return page;
    }

    private void assertBuyHandsTheLinkOn(Activity page) {
        String track = pollIdling(tracks);
        assertNotNull("the tap asks the server for the track link", track);
        assertTrue(track, track.contains("4711"));
        Intent taobao = waitForStart(page, "the track link is handed on");
        assertEquals(AliWebPageItemAct.class.getName(), taobao.getComponent().getClassName());
        assertEquals("https://s.click.taobao.com/t?e=4711", taobao.getStringExtra("url"));
    }
}
