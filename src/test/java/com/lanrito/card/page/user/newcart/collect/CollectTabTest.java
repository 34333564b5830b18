package com.lanrito.card.page.user.newcart.collect;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.contrastBehind;
import static com.lanrito.card.Screens.findAnyText;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.logIn;
import static com.lanrito.card.Screens.okFull;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.rowOf;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.swipeUp;
import static com.lanrito.card.Screens.tab;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.waitFor;
import static com.lanrito.card.Screens.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrito.card.R;
import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.dialog.ConfirmDialog;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.coupon.similar.SimilarCouponListAct;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.MainTabUtil;
import com.lanrito.card.page.shop.page.CouponDetailAct;
import com.lanrito.card.page.user.foot.FootprintsFra;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.page.user.newcart.bean.GuessLikeTitle;
import com.lanrito.card.page.user.newcart.bean.TaobaoCartFavEmpty;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.LongSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The 收藏 tab of the main screen: its favourites page asks a logged-out user to log in, and after
 * a login lists the user's favourites, or, with none, says so above coupons to try; a lapsed
 * favourite (the server stand-in's coupon of status 0 too) opens its similar coupons; a finger on the
 * 收藏夹 and 足迹 titles turns the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTabTest {

    private MockWebServer server;
    private final List<String> paths = new ArrayList<>();
    private ActivityController<MainAct> controller;
    private volatile String favourites = "";
    private volatile String footprintRequest = "";
    private volatile String footprints = "{\"coupon_id\":5,\"item_id\":\"i-5\",\"title\":\"foot1\",\"status\":1}";

    @Before
    public void startServer() throws Exception {
        // A frame reads the animation clock as the later of its own time and the last one read outside a frame, which
        // an earlier test's clock leaves behind (a scroll started in a frame would not end): read it once at this test's clock.
        AnimationUtils.currentAnimationTimeMillis();
        server = new MockWebServer();
        serve(server, request -> {
            String path = request.getPath();
            synchronized (paths) {
                paths.add(path.substring(1, path.indexOf('?') < 0 ? path.length() : path.indexOf('?')));
            }
            if (path.startsWith("/recommend/coupon/getCouponListById")) {
                footprintRequest = request.getBody().readUtf8();
                return okFull("{\"coupon_list\":[" + footprints + "]}");
            }
            if (path.startsWith("/recommend/coupon/collectCoupon")) {
                return okFull("{\"coupon_list\":[" + favourites + "]}");
            }
            if (path.startsWith("/recommend/coupon/listByUser")) {
                return okFull("{\"coupon_list\":[{\"coupon_id\":11,\"title\":\"rec1\"},{\"coupon_id\":12,\"title\":\"rec2\"}]}");
            }
            return okFull("{}");
        });
    }

    @After
    public void stopServer() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        stop(server);
        AccountManager.getInstance().getSessionStore().logoutDefault();
    }

    @Test
    public void loggedOutTheTabAsksForALoginThenListsTheFavourites() {
        favourites = "{\"coupon_id\":1,\"title\":\"fav1\"},{\"coupon_id\":2,\"title\":\"fav2\"}";
        CpCollectListFra collect = openCollectTab();
        View login = collect.getView().findViewById(R.id.tvLoginTB);
        assertTrue("the login prompt is shown", login.isShown());
        assertEquals("登录", ((TextView) login).getText().toString());
        assertFalse(paths().contains("recommend/coupon/collectCoupon"));

        logIn(42);
        ExRvAdapterBase adapter = (ExRvAdapterBase) collect.getRecyclerView().getAdapter();
        // The login reloads the page and the tab's refresher reloads it too; the list shows once they are in.
        waitFor(() -> titles(adapter).size() == 2 && collect.getRecyclerView().isShown());
        assertEquals(List.of("fav1", "fav2"), titles(adapter));
        assertTrue("the list is shown", collect.getRecyclerView().isShown());
        assertFalse(login.isShown());
    }

    /**
     * Offline, the header's result panel says so beside 刷新; back online a finger on 刷新 loads the favourites.
     * Each is a row card, the cover beside the title, and both rows fit on the page; 立即购买 opens the coupon.
     */
    @Test
    public void aFingerRefreshesTheFavouritesAndTheirRowCardsFitAndOpen() {
        favourites = "{\"coupon_id\":1,\"title\":\"fav1\",\"status\":1,\"final_price\":\"9.9\"},{\"coupon_id\":2,\"title\":\"fav2\",\"status\":1}";
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        CpCollectListFra collect = openCollectTab();
        logIn(42);
        idle();
        View page = collect.getView();
        assertBeside("刷新", findText(page, "繁忙中，请再刷新尝试"), page.findViewById(R.id.tv_refresh));
        shadowOf(network).setActiveNetworkInfo(online);
        int asked = Collections.frequency(paths(), "recommend/coupon/collectCoupon");
        tap(page.findViewById(R.id.tv_refresh));
        waitFor(() -> Collections.frequency(paths(), "recommend/coupon/collectCoupon") > asked);
        RecyclerView list = collect.getRecyclerView();
        waitFor(() -> findText(list, "fav2") != null);
        View first = rowOf(list, findText(list, "fav1"));
        assertPictureSized("the favourite's cover", first.findViewById(R.id.aivCover));
        assertBeside("the favourite's title", first.findViewById(R.id.aivCover), findText(list, "fav1"));
        View second = rowOf(list, findText(list, "fav2"));
        int[] rowAt = inWindow(second);
        int[] listAt = inWindow(list);
        assertTrue("the second row is on the page: " + rowAt[1] + "+" + second.getHeight() + " in " + listAt[1] + "+" + list.getHeight(),
                rowAt[1] + second.getHeight() <= listAt[1] + list.getHeight());
        View header = (View) page.findViewById(R.id.ll_analyze_container).getParent();
        View tip = page.findViewById(R.id.ivImageTip);
        int[] headerAt = inWindow(header);
        int[] tipAt = inWindow(tip);
        assertTrue("the footer's tip is below the header: " + tipAt[1] + " after " + headerAt[1] + "+" + header.getHeight(),
                tip.isShown() && tipAt[1] >= headerAt[1] + header.getHeight());
        double contrast = contrastBehind(first.findViewById(R.id.tv_coupon_buy));
        assertTrue("立即购买 over its button: contrast " + contrast, contrast >= 3);
        tap(first.findViewById(R.id.tv_coupon_buy));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CouponDetailAct.class.getName(), next.getComponent().getClassName());
    }

    /** The no-coupon tip stands below the rows, over none: on the 收藏 tab and in 我的 → 收藏, each list three favourites long. */
    @Test
    public void theTipLiesOverNoFavouriteOnTheTabNorFromTheCentre() {
        favourites = "{\"coupon_id\":1,\"title\":\"fav1\",\"status\":1},{\"coupon_id\":2,\"title\":\"fav2\",\"status\":1},{\"coupon_id\":3,\"title\":\"fav3\",\"status\":1}";
        CpCollectListFra collect = openCollectTab();
        logIn(42);
        waitFor(() -> findText(collect.getRecyclerView(), "fav2") != null);
        assertNoTipOverRows(collect.getRecyclerView());
        tab(controller.get(), "center");
        waitFor(() -> controller.get().findViewById(R.id.user_collection) != null);
        tap(controller.get().findViewById(R.id.user_collection));
        View cart = openNext(controller.get(), CpCartAct.class).getWindow().getDecorView();
        waitFor(() -> findText(cart, "fav2") != null);
        assertNoTipOverRows(findView(cart, RecyclerView.class, list -> findText(list, "fav2") != null));
    }

    /** Fails if the tip's picture or words, shown, intersect a row of the list other than the one that holds them. */
    private static void assertNoTipOverRows(RecyclerView list) {
        for (int id : new int[] {R.id.ivImageTip, R.id.tvEmptyTip}) {
            View tip = list.getRootView().findViewById(id);
            for (int i = 0; tip != null && tip.isShown() && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int[] t = inWindow(tip);
                int[] r = inWindow(row);
                                assertFalse("the tip at " + t[0] + "," + t[1] + " lies over a row at " + r[0] + "," + r[1] + " " + row.getWidth() + "x" + row.getHeight(),
                        tip.getParent().getParent() != row && t[0] < r[0] + row.getWidth() && r[0] < t[0] + tip.getWidth() && t[1] < r[1] + row.getHeight() && r[1] < t[1] + tip.getHeight());
            }
        }
    }

    @Test
    public void withNoFavouritesTheListSaysSoAboveCouponsToTry() {
        CpCollectListFra collect = openCollectTab();
        logIn(42);
        ExRvAdapterBase adapter = (ExRvAdapterBase) collect.getRecyclerView().getAdapter();
        waitFor(() -> adapter.getItems() != null && adapter.getItems().size() == 4 && collect.getRecyclerView().isShown());
        List<?> items = adapter.getItems();
        assertTrue(items.get(0) instanceof TaobaoCartFavEmpty);
        assertTrue(items.get(1) instanceof GuessLikeTitle);
        assertEquals(List.of("rec1", "rec2"), titles(adapter));
        assertTrue(collect.getRecyclerView().isShown());
        assertTrue(paths().indexOf("recommend/coupon/collectCoupon") < paths().indexOf("recommend/coupon/listByUser"));
        // One no-favourite tip, the empty row's: a finger swiping to the list's end finds no second one under 猜你喜欢.
        RecyclerView list = collect.getRecyclerView();
        Set<View> tips = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int swipes = 0; swipes < 6; swipes++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View tip = list.getChildAt(i).findViewById(R.id.ivImageTip);
                if (tip != null && tip.isShown()) {
                    tips.add(tip);
                }
            }
            swipeUp(list);
        }
        assertEquals("no-favourite tips shown", 1, tips.size());
    }

    /** With no favourites (the stand-in's 13822220002), a finger swiping the two-column 猜你喜欢 to its end loads its next pages: all the stand-in's coupons, then no more. */
    @Test
    public void swipedToItsEndTheGuessLikeGridLoadsTheStandInsNextPage() throws Exception {
        CardServer cards = CardServer.start();
        logIn(cards, "13822220002");
        CpCollectListFra collect = openCollectTab();
        RecyclerView list = collect.getRecyclerView();
        waitFor(() -> titles((ExRvAdapterBase) list.getAdapter()).size() == 20);
        for (int swipes = 0; swipes < 20; swipes++) {
            swipeUp(list);
            runUntil(() -> false, 150, 20, 10);
        }
        assertEquals("猜你喜欢 holds all the stand-in's coupons", cards.data().coupons().size(), titles((ExRvAdapterBase) list.getAdapter()).size());
    }

    /**
     * With no favourites the list's last item, the footer below 猜你喜欢, is hidden and 0 high: a finger's step that ends the last row
     * at the list's bottom leaves it out, and the next step lays it out but scrolls nothing. The swipe that reaches the end so asks the next page.
     */
    @Test
    public void theSwipeWhoseStepEndsTheLastRowAtTheBottomAsksTheNextPage() throws Exception {
        CardServer cards = CardServer.start();
        logIn(cards, "13822220002");
        RecyclerView list = openCollectTab().getRecyclerView();
        waitFor(() -> titles((ExRvAdapterBase) list.getAdapter()).size() == 20);
        // The stand-in serves every test: its asks of this test are those after the ones before it.
        LongSupplier asked = () -> cards.requests.stream().filter(r -> r.contains("listByUser?") && r.contains("&page=1&")).count();
        long before = asked.getAsLong();
        while (list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 2) == null) {
            swipeUp(list);
        }
        assertEquals("the end is not in view yet", before, asked.getAsLong());
        // One drag in steps of 20 px, the last of them ending the last row at the list's bottom, then one more.
        OrientationHelper rows = OrientationHelper.createVerticalHelper(list.getLayoutManager());
        View root = list.getRootView();
        float x = root.getWidth() / 2f;
        float y = inWindow(list)[1] + list.getHeight() * 0.9f;
        long down = SystemClock.uptimeMillis();
        long time = down;
        root.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, x, y, 0));
        int left;
        do {
            left = -rows.getEndAfterPadding();
            for (int i = 0; i < list.getChildCount(); i++) {
                left = Math.max(left, rows.getDecoratedEnd(list.getChildAt(i)) - rows.getEndAfterPadding());
            }
            y -= left > 0 ? Math.min(20, left) : 20;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            root.dispatchTouchEvent(MotionEvent.obtain(down, time += 30, MotionEvent.ACTION_MOVE, x, y, 0));
        } while (left > 0);
        root.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> titles((ExRvAdapterBase) list.getAdapter()).size() == cards.data().coupons().size());
        assertTrue("猜你喜欢's next page is asked", asked.getAsLong() > before);
        assertEquals("its coupons are added", cards.data().coupons().size(), titles((ExRvAdapterBase) list.getAdapter()).size());
    }

    @Test
    public void aLapsedFavouriteOfTheServerStandInShowsLapsedAndOpensItsSimilarCoupons() throws Exception {
        CardServer cards = CardServer.start();
        JSONObject lapsed = cards.data().coupons().stream().filter(c -> c.containsKey("status") && c.getIntValue("status") == 0).findFirst().get();
        logIn(42);
        HttpTaskFactory.execute(CouponRequest.collectCoupon(lapsed.getString("coupon_id"), lapsed.getString("item_id")));
        waitFor(() -> cards.requests.stream().anyMatch(r -> r.contains("uc/collect/save")));
        CpCollectListFra collect = openCollectTab();
        RecyclerView list = collect.getRecyclerView();
        waitFor(() -> titles((ExRvAdapterBase) list.getAdapter()).contains(lapsed.getString("title")));
        int row = titles((ExRvAdapterBase) list.getAdapter()).indexOf(lapsed.getString("title"));
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        TextView mark = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvInvalid);
        assertTrue("the lapsed mark shows", mark.isShown());
        assertEquals("已失效", mark.getText().toString());
        tap(list.findViewHolderForAdapterPosition(row).itemView);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SimilarCouponListAct.class.getName(), next.getComponent().getClassName());
        SimilarCouponListAct similar = Robolectric.buildActivity(SimilarCouponListAct.class, next).setup().get();
        String alike = cards.data().coupons().stream().filter(c -> c.getIntValue("subcate_id") == lapsed.getIntValue("subcate_id")
                && c != lapsed).findFirst().get().getString("title");
        waitFor(() -> findAnyText(similar.getWindow().getDecorView(), alike) != null);
        assertTrue(findAnyText(similar.getWindow().getDecorView(), alike).isShown());
        RecyclerView alikeList = findView(similar.getWindow().getDecorView(), RecyclerView.class);
        assertPictureSized("the similar coupon's cover", rowOf(alikeList, findAnyText(alikeList, alike)).findViewById(R.id.aivCover));
    }

    @Test
    public void theFootprintsPageListsTheCouponsSeen() {
        Coupon seen = new Coupon();
        seen.setCouponId(5);
        seen.setItemId("i-5");
        CpApp.getCouponHisDao().saveHistory(seen);
        openCollectTab();
        FootprintsFra footprints = null;
        for (Fragment child : MainTabUtil.getTabFragment(tab(controller.get(), "collect")).getChildFragmentManager().getFragments()) {
            if (child instanceof FootprintsFra) {
                footprints = (FootprintsFra) child;
            }
        }
        View page = footprints.getView();
        waitFor(() -> findAnyText(page, "foot1") != null);
        assertTrue(footprintRequest, footprintRequest.contains("&coupon_ids=5&item_ids=i-5"));
        assertTrue("the footprint's row shows", findAnyText(page, "foot1").isShown());
        RecyclerView list = findView(page, RecyclerView.class);
        View footCover = rowOf(list, findAnyText(list, "foot1")).findViewById(R.id.aivCover);
        assertPictureSized("the footprint's cover", footCover);
        assertBeside("the footprint's title", footCover, findAnyText(list, "foot1"));
        List<?> items = ((ExRvAdapterBase) list.getAdapter()).getItems();
        assertTrue("the list begins with a date header: " + items, items.get(0) instanceof String);
        assertTrue("the date header shows", findAnyText(page, (String) items.get(0)).isShown());
    }

    /** A finger held on a footprint asks whether to delete it; lifting it then opens no coupon. */
    @Test
    public void aFingerHeldOnAFootprintAsksToDeleteItAndOpensNoCoupon() {
        Coupon seen = new Coupon();
        seen.setCouponId(5);
        seen.setItemId("i-5");
        CpApp.getCouponHisDao().saveHistory(seen);
        try {
            openCollectTab();
            View root = controller.get().getWindow().getDecorView();
            tap(findText(root, "足  迹"));
            waitFor(() -> findView(root, RecyclerView.class, l -> findAnyText(l, "foot1") != null) != null);
            RecyclerView list = findView(root, RecyclerView.class, l -> findAnyText(l, "foot1") != null);
            TextView title = findAnyText(list, "foot1");
            waitFor(title::isShown);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // drop the pages started before the press
            }
            // The pager's turn ends only in a drawn frame, so the finger is held on the list, at the title's centre.
            float x = inWindow(title)[0] - inWindow(list)[0] + title.getWidth() / 2f;
            float y = inWindow(title)[1] - inWindow(list)[1] + title.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            idle();
            assertTrue("the delete question shows", findAnyText(waitForDialog(ConfirmDialog.class).getWindow().getDecorView(), "是否要删除此项？") != null);
            assertNull("no page opens on release", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            CpApp.getCouponHisDao().clearHistory();
        }
    }

    /** The coupon seen last comes first, whatever order the server answers the footprints in. */
    @Test
    public void theFootprintsListTheLastSeenFirstInAnyOrderOfTheServer() throws Exception {
        footprints += ",{\"coupon_id\":6,\"item_id\":\"i-6\",\"title\":\"foot2\",\"status\":1}";
        for (int id = 5; id <= 6; id++) {
            Coupon seen = new Coupon();
            seen.setCouponId(id);
            seen.setItemId("i-" + id);
            CpApp.getCouponHisDao().saveHistory(seen);
            Thread.sleep(5);
        }
        try {
            openCollectTab();
            FootprintsFra footprintsPage = null;
            for (Fragment child : MainTabUtil.getTabFragment(tab(controller.get(), "collect")).getChildFragmentManager().getFragments()) {
                if (child instanceof FootprintsFra) {
                    footprintsPage = (FootprintsFra) child;
                }
            }
            View page = footprintsPage.getView();
            waitFor(() -> findAnyText(page, "foot2") != null);
            assertEquals(List.of("foot2", "foot1"), titles((ExRvAdapterBase) findView(page, RecyclerView.class).getAdapter()));
        } finally {
            CpApp.getCouponHisDao().clearHistory();
        }
    }

    /** The 收藏夹 and 足迹 titles stand above the page: a finger on each turns the page to it. */
    @Test
    public void aFingerOnTheTitlesTurnsToFootprintsAndBack() {
        openCollectTab();
        View root = controller.get().getWindow().getDecorView();
        ViewPager pages = MainTabUtil.getTabFragment(tab(controller.get(), "collect")).getView().findViewById(R.id.vpPager);
        assertEquals(0, pages.getCurrentItem());
        tap(findText(root, "足  迹"));
        assertEquals("足迹 shows", 1, pages.getCurrentItem());
        tap(findText(root, "收藏夹"));
        assertEquals("收藏夹 shows", 0, pages.getCurrentItem());
    }

    private CpCollectListFra openCollectTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class)
                .putExtra(MainAct.EXTRA_TAB_NAME, "collect");
        controller = Robolectric.buildActivity(MainAct.class, intent).setup();
        MainAct main = controller.get();
        Fragment parent = MainTabUtil.getTabFragment(tab(main, "collect"));
        idle();
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (child instanceof CpCollectListFra) {
                return (CpCollectListFra) child;
            }
        }
        throw new AssertionError("the favourites page is in the tab");
    }

    private static List<String> titles(ExRvAdapterBase adapter) {
        List<String> titles = new ArrayList<>();
        List<?> items = adapter.getItems();
        for (Object item : items == null ? List.of() : items) {
            if (item instanceof Coupon) {
                titles.add(((Coupon) item).getTitle());
            }
        }
        return titles;
    }

    private List<String> paths() {
        synchronized (paths) {
            return new ArrayList<>(paths);
        }
    }
}
