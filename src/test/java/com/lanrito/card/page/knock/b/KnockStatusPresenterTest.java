package com.lanrito.card.page.knock.b;

import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertEquals;

import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.http.CpNetworkParams;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The knock page's check: the view's loading starts and ends around each check, then the answer's
 * status picks what the view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class KnockStatusPresenterTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();

    private final KnockViews.KnockResultView view = new KnockViews.KnockResultView() {
        @Override
        public void showResult(CheckFreeCouponResult result) {
            events.add("dialog:" + result.getMsg());
        }

        @Override
        public void onLoadSuccess() {
            events.add("loading");
        }

        @Override
        public void onLoadFailed() {
            events.add("loaded");
        }

        @Override
        public void onShareUrl(String shareUrl) {
            events.add("open:" + shareUrl);
        }

        @Override
        public void onRelationResult(int loadMode, List<Object> data, CouponRelationResult result, CouponDetail couponDetail) {
        }

        @Override
        public void onCouponUpdated(int position, int lineNum, String couponJson) {
        }

        @Override
        public void onTipShown(String tips) {
            events.add("tip:" + tips);
        }

        @Override
        public void onStatusChanged2(int newStatus) {
        }
    };

    @Before
    public void setUp() throws Exception {
        serve(server);
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    @Test
    public void eachCheckStatusReachesTheViewBetweenLoadingAndLoaded() throws Exception {
        KnockStatusPresenter presenter = new KnockStatusPresenter(view);
        presenter.setNetworkParams(CpNetworkParams.Builder().setCouponId("4711"));

        assertEquals(Arrays.asList("loading", "loaded", "tip:Come back tomorrow"),
                check(presenter, "{\"status\":1,\"data\":{\"status\":2,\"msg\":\"Come back tomorrow\"}}"));
        assertEquals(Arrays.asList("loading", "loaded", "dialog:Knocked already"),
                check(presenter, "{\"status\":1,\"data\":{\"status\":3,\"msg\":\"Knocked already\"}}"));
        assertEquals(Arrays.asList("loading", "loaded", "open:https://tlj.example/t/1"),
                check(presenter, "{\"status\":1,\"data\":{\"status\":1,\"tlj_url\":\"https://tlj.example/t/1\"}}"));
        // status 1 without a link shows the server's message
        assertEquals(Arrays.asList("loading", "loaded", "tip:No link"),
                check(presenter, "{\"status\":1,\"data\":{\"status\":1,\"msg\":\"No link\"}}"));
        // a refused request without a message falls back to the busy text
        assertEquals(Arrays.asList("loading", "loaded", "tip:系统繁忙，请您稍后重试"),
                check(presenter, "{\"status\":0,\"code\":500}"));
    }

    private List<String> check(KnockStatusPresenter presenter, String answer) {
        events.clear();
        server.enqueue(new MockResponse().setBody(answer));
        presenter.onTabChanged(24);
        idleUntil(() -> events.size() >= 3, 400, 25, 0);
        return new ArrayList<>(events);
    }
}
