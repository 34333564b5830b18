package com.lanrito.card.page.coupon.detail;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.rowOf;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.swipeUp;
import static com.lanrito.card.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrito.card.R;
import com.lanrito.card.page.coupon.detail.bean.CouponRecParams;
import com.lanrito.card.page.coupon.detail.rank.CouponDetailRankAct;
import com.lanrito.card.page.coupon.detail.similar.CouponDetailSimilarAct;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

/**
 * The detail page's "more like this" and rank lists: each opens its own page, which asks the
 * server for the coupon's list and shows one card per coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailRecListsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        serve(server, request -> {
            String path = request.getPath();
            if (path.contains("recommend/coupon/similarRecommend") || path.contains("recommend/coupon/rankRecommend")) {
                synchronized (paths) {
                    paths.add(path);
                }
                String name = path.contains("rank") ? "Rank" : "Similar";
                return ok("{\"coupon_list\":["
                        + "{\"coupon_id\":11,\"title\":\"" + name + " one\"},"
                        + "{\"coupon_id\":12,\"title\":\"" + name + " two\"}]}");
            }
            return new MockResponse().setBody("{\"status\":0}");
        });
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    @Test
    public void similarAndRankPagesListTheServersCoupons() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        CouponRecParams params = new CouponRecParams();
        params.setCouponId("4711");
        params.setTitle("More like this");

        CouponDetailSimilarAct.launch(detail, params, new PingbackPage());
        Activity similar = open(detail, CouponDetailSimilarAct.class);
        List<TextView> similarTitles = waitForTitles(similar, "Similar ");
        assertEquals(2, similarTitles.size());
        assertTrue(paths.get(0), paths.get(0).contains("coupon_id=4711"));
        assertPictureSized("a similar card's cover", cardOf(similarTitles.get(0)).findViewById(R.id.aivCover));

        CouponDetailRankAct.launch(detail, params, new PingbackPage());
        Activity rank = open(detail, CouponDetailRankAct.class);
        List<TextView> rankTitles = waitForTitles(rank, "Rank ");
        assertEquals(2, rankTitles.size());
        View rankCover = cardOf(rankTitles.get(0)).findViewById(R.id.fivCover);
        assertPictureSized("a rank row's cover", rankCover);
        assertBeside("a rank row's title", rankCover, rankTitles.get(0));
        assertTrue(findTexts(rank.getWindow().getDecorView(), "More like this", new ArrayList<TextView>()).size() > 0);
    }

    /**
     * One finger's swipe that brings the end of the server stand-in's 猜你喜欢 for 1003 into view
     * asks its next page once.
     */
    @Test
    public void aSwipeToTheSimilarPagesEndAsksItsNextPageOnce() throws Exception {
        CardServer cards = CardServer.start();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        CouponRecParams params = new CouponRecParams();
        params.setCouponId("1003");
        CouponDetailSimilarAct.launch(detail, params, new PingbackPage());
        Activity similar = open(detail, CouponDetailSimilarAct.class);
        RecyclerView list = findView(similar.getWindow().getDecorView(), RecyclerView.class);
        IntSupplier asked = () -> (int) cards.requests.stream().filter(r -> r.contains("recommend/coupon/similarRecommend?") && r.contains("&page=1&")).count();
        waitFor(() -> list.getChildCount() > 1);
        for (int swipes = 0; swipes < 10 && asked.getAsInt() == 0; swipes++) {
            swipeUp(list);
        }
        runUntil(() -> asked.getAsInt() > 1, 1000, 20, 10);
        assertEquals("asks for the next page", 1, asked.getAsInt());
    }

    /** The list's card that holds the view. */
    private static View cardOf(View view) {
        return rowOf(findView(view.getRootView(), RecyclerView.class), view);
    }

    private Activity open(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private List<TextView> waitForTitles(Activity activity, String prefix) throws InterruptedException {
        List<TextView> found = new ArrayList<>();
        for (int i = 0; i < 200 && found.size() < 2; i++) {
            Thread.sleep(50);
            idle();
            found = findTexts(activity.getWindow().getDecorView(), prefix, new ArrayList<TextView>());
        }
        return found;
    }

    private static List<TextView> findTexts(View view, String prefix, List<TextView> found) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findTexts(((ViewGroup) view).getChildAt(i), prefix, found);
            }
        }
        return found;
    }
}
