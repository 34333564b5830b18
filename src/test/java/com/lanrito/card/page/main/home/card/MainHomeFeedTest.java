package com.lanrito.card.page.main.home.card;

import static com.lanrito.card.Screens.okFull;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.tab;
import static com.lanrito.card.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrito.card.R;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.MainTabUtil;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The 首页 tab of the main screen: the feed the server hands out, its next pages and pull to
 * refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeFeedTest {

    private MockWebServer server;
    /** The page parameter of each feed request, in order. */
    private final List<String> feedPages = new ArrayList<>();
    private ActivityController<MainAct> controller;
    private volatile String titlePrefix = "p";
    private volatile boolean failFeed;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        serve(server, request -> {
            if (request.getPath().contains("operate/elements")) {
                String tile = "{\"element_id\":%d,\"pic_width\":350,\"pic_height\":120}";
                return okFull("{\"nj_home_fixed_grid_opr\":[" + String.format(tile, 1) + "," + String.format(tile, 2) + "]}");
            }
            if (!request.getPath().startsWith("/Home/HomePage/topic")) {
                return okFull("{}");
            }
            String page = request.getRequestUrl().queryParameter("page");
            synchronized (feedPages) {
                feedPages.add(page);
            }
            if (failFeed) {
                return new MockResponse().setResponseCode(500);
            }
            StringBuilder list = new StringBuilder();
            for (int i = 1; i <= 4; i++) {
                list.append(i > 1 ? "," : "").append("{\"topic_id\":").append(i)
                        .append(",\"is_product_topic\":1,\"coupon_info\":{\"coupon_id\":").append(i)
                        .append(",\"title\":\"").append(titlePrefix).append(page).append("-").append(i).append("\"}}");
            }
            return okFull("{\"topic_list\":[" + list + "]}");
        });
    }

    @After
    public void stopServer() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        stop(server);
    }

    @Test
    public void homeShowsTheServersFeedLoadsTheNextPageAndReloadsOnPull() {
        MainHomeNewestFraCard home = openHomeTab();
        ExRvAdapterBase adapter = home.getListAdapter();
        waitFor(() -> titles(adapter).size() == 4);
        assertEquals(List.of("p0-1", "p0-2", "p0-3", "p0-4"), titles(adapter));
        assertTrue("the feed is shown", home.getRecyclerView().isShown());
        assertEquals(List.of("0"), feedPages());

        // A grid tile has its picture's ratio; its background picture fills it, the left and right ones each half.
        View tile = home.getRecyclerView().findViewById(R.id.clRoot);
        int w = tile.getWidth(), h = tile.getHeight();
        View bg = tile.findViewById(R.id.fivBg), left = tile.findViewById(R.id.fivLeft), right = tile.findViewById(R.id.fivRight);
        assertTrue(w + "x" + h, h > 1 && h == w * 120 / 350);
        assertEquals(List.of(w, h, w / 2, h, w / 2, h, w / 2), List.of(bg.getWidth(), bg.getHeight(),
                left.getWidth(), left.getHeight(), right.getWidth(), right.getHeight(), right.getLeft()));

        // Scrolling to the end asks for the next page and appends it.
        home.getRecyclerView().scrollBy(0, 100000);
        waitFor(() -> titles(adapter).size() == 8);
        assertEquals(List.of("p0-1", "p0-2", "p0-3", "p0-4", "p1-1", "p1-2", "p1-3", "p1-4"), titles(adapter));
        assertEquals(List.of("0", "1"), feedPages());

        // Pull to refresh asks for the first page again and shows only it.
        SwipeRefreshLayout refresh = home.getView().findViewById(R.id.esrl);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        titlePrefix = "r";
        refresh.setRefreshing(true);
        listener.onRefresh();
        waitFor(() -> titles(adapter).size() == 4);
        assertEquals(List.of("r0-1", "r0-2", "r0-3", "r0-4"), titles(adapter));
        assertEquals(List.of("0", "1", "0"), feedPages());
        assertFalse(refresh.isRefreshing());

        // A refresh the server fails keeps the feed, stops the spinner and says so.
        failFeed = true;
        refresh.setRefreshing(true);
        listener.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("r0-1", "r0-2", "r0-3", "r0-4"), titles(adapter));
        assertEquals(4, feedPages().size());
    }

    private MainHomeNewestFraCard openHomeTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class)
                .putExtra(MainAct.EXTRA_TAB_NAME, "home");
        controller = Robolectric.buildActivity(MainAct.class, intent).setup();
        MainAct main = controller.get();
        return (MainHomeNewestFraCard) MainTabUtil.getTabFragment(tab(main, "home"));
    }

    /** The titles of the feed's coupons in the list, in order. */
    private static List<String> titles(ExRvAdapterBase adapter) {
        List<String> titles = new ArrayList<>();
        List<?> items = adapter.getItems();
        for (Object item : items == null ? List.of() : items) {
            if (item instanceof Topic && ((Topic) item).getCouponInfo() != null) {
                titles.add(((Topic) item).getCouponInfo().getTitle());
            }
        }
        return titles;
    }

    private List<String> feedPages() {
        synchronized (feedPages) {
            return new ArrayList<>(feedPages);
        }
    }
}
