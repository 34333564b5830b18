package com.lanrito.card.page.main.act;

import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.assertTappable;
import static com.lanrito.card.Screens.drawnAt;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.findTextHolding;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.shownTexts;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.swipeUp;
import static com.lanrito.card.Screens.tab;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.waitFor;
import static com.lanrito.card.Screens.waitForStart;
import static com.lanrito.card.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrito.card.R;
import com.lanrito.card.bu.oper.vh.OperImageViewHolder;
import com.lanrito.card.bu.user.coupon.BooleanFlag;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.ali.AliWebPageAct;
import com.lanrito.card.page.cate.keyword.CateKwCouponListAct;
import com.lanrito.card.page.main.act.init.MainTabInitManager;
import com.lanrito.card.page.main.home.card.MainHomeNewestFraCard;
import com.lanrito.card.page.main.home.guide.TitleSearchGuideActivity;
import com.lanrito.card.page.main.rec.MainRecFra;
import com.lanrito.card.refactor.user.viewer.UserCenterFragment;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntSupplier;

import okhttp3.mockwebserver.MockWebServer;

/** The main screen shows one tab page at a time: the one its intent names, then the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class MainActTabsTest {

    @Test
    public void showsTheTabNamedInTheIntentThenTheTappedTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class)
                .putExtra(MainAct.EXTRA_TAB_NAME, "center");
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class, intent).setup();
        MainAct main = controller.get();
        idle();
        assertTrue(shownTab(main) instanceof UserCenterFragment);

        tab(main, "home");
        assertTrue(shownTab(main) instanceof MainHomeNewestFraCard);
        assertTrue(tabView(main, "home").isSelected());
        assertFalse(tabView(main, "center").isSelected());

        // A later intent (another page opening the main screen) switches back to its tab's page.
        Fragment center = MainTabUtil.getTabFragment(tabView(main, "center"));
        controller.newIntent(new Intent(main, MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "center"));
        idle();
        assertTrue(shownTab(main) == center);

        // An unknown tab name from inside the app keeps the tab that is shown.
        controller.newIntent(new Intent(main, MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "nowhere"));
        idle();
        assertTrue(shownTab(main) == center);
        assertTrue(tabView(main, "center").isSelected());

        controller.destroy();
        assertFalse(MainAct.hasInstance());
    }

    /** A tab name the app doesn't know (a newer server's "money") gets no tab, not an empty page. */
    @Test
    public void aTabNameTheAppDoesNotKnowGetsNoTab() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(ok("{\"main_tab\":[{\"name\":\"home\",\"index\":\"1\"},"
                + "{\"name\":\"money\",\"index\":\"2\",\"title\":\"赚钱\"},{\"name\":\"center\",\"index\":\"3\"}]}"));
        serve(server);
        MainTabInitManager.getInstance().loadMainTabConfig();
        idleUntil(() -> MainTabInitManager.getInstance().isInitCompleted());
        stop(server);

        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        assertEquals(-1, main.getTabManager().getTabIndex("money"));
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.llMainTabBar)).getChildCount());
    }

    @Test
    public void webTabsTheServerNamesOpenTheirPagesAndReloadOnLogin() throws Exception {
        // The server names the web, task and vip tabs; the next main screen shows them.
        MockWebServer server = new MockWebServer();
        server.enqueue(ok("{\"main_tab\":["
                + "{\"name\":\"home\",\"index\":\"1\"},"
                + "{\"name\":\"web\",\"index\":\"2\",\"url\":\"http://act.example/promo\"},"
                + "{\"name\":\"task\",\"index\":\"3\",\"url\":\"http://act.example/task\"},"
                + "{\"name\":\"vip\",\"index\":\"4\",\"url\":\"http://act.example/vip/\"}]}"));
        serve(server);
        MainTabInitManager.getInstance().loadMainTabConfig();
        idleUntil(() -> MainTabInitManager.getInstance().isInitCompleted());
        assertTrue(server.takeRequest().getPath().contains("base/app/initMainTab"));
        stop(server);

        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        String[][] tabs = {{"web", "http://act.example/promo"}, {"task", "http://act.example/task"}, {"vip", "http://act.example/vip/"}};
        for (String[] tab : tabs) {
            // Each page registers with the event bus when it opens, then loads the tab's address.
            tab(main, tab[0]);
            Fragment page = shownTab(main);
            WebView webView = findView(page.getView(), WebView.class);
            assertEquals(tab[0], tab[1], shadowOf(webView).getLastLoadedUrl());
            // A login reloads the page the user sees, with the account's cookies.
            EventBusHelper.postEvent(new BooleanFlag(true));
            idle();
            assertEquals(tab[0], 1, shadowOf(webView).getReloadInvocations());
        }
    }

    @Test
    public void theServerStandInsTabsShowAndTheWebTabOpensItsPage() throws Exception {
        CardServer server = CardServer.start();
        MainTabInitManager.getInstance().loadMainTabConfig();
        idleUntil(() -> MainTabInitManager.getInstance().isInitCompleted());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        ViewGroup bar = main.findViewById(R.id.llMainTabBar);
        assertEquals(List.of("首页", "推荐", "活动", "收藏", "任务", "会员", "我的"), shownTexts(bar, false));
        // 推荐's title is readable: its white text stands out from the title's background beside it
        tab(main, "recommend");
        View root = main.getWindow().getDecorView();
        TextView title = findText(root, "为你推荐");
        double contrast = ColorUtils.calculateContrast(title.getCurrentTextColor(), drawnAt(root, 2, inWindow(title)[1] + title.getHeight() / 2));
        assertTrue("为你推荐 over its title: contrast " + contrast, contrast >= 3);
        // The seven tabs share the bar's width, and a finger at a tab's centre switches to it.
        for (String name : List.of("recommend", "collect", "task", "vip", "center", "home", "web")) {
            View tab = tab(main, name);
            assertTrue(name + " is a seventh of the bar: " + tab.getWidth(), Math.abs(tab.getWidth() * 7 - bar.getWidth()) < 7);
            assertTrue(name + " is selected", tab.isSelected());
        }
        WebView webView = findView(shownTab(main).getView(), WebView.class);
        assertEquals(server.baseUrl() + "h5/activity", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * One finger's swipe that brings 推荐's end into view asks the stand-in's next page once, and
     * each of its coupons shows once.
     */
    @Test
    public void aSwipeToTheRecommendTabsEndAsksItsNextPageOnce() throws Exception {
        CardServer server = CardServer.start();
        MainTabInitManager.getInstance().loadMainTabConfig();
        idleUntil(() -> MainTabInitManager.getInstance().isInitCompleted());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        MainRecFra rec = (MainRecFra) MainTabUtil.getTabFragment(tab(main, "recommend"));
        RecyclerView list = rec.getRecyclerView();
        waitFor(() -> rec.getListAdapter().getDataCount() == 20);
        IntSupplier asked = () -> (int) server.requests.stream().filter(r -> r.contains("recommend/coupon/listByUser?") && r.contains("&page=1&")).count();
        for (int swipes = 0; swipes < 10 && asked.getAsInt() == 0; swipes++) {
            swipeUp(list);
        }
        int all = server.data().coupons().size();
        waitFor(() -> rec.getListAdapter().getDataCount() >= all);
        // A second's watch: the answers of further asks would add their coupons again.
        runUntil(() -> rec.getListAdapter().getDataCount() > all, 1000, 20, 10);
        assertEquals("asks for the next page", 1, asked.getAsInt());
        Set<Long> ids = new HashSet<>();
        for (Object item : rec.getListAdapter().getItems()) {
            ids.add(((Coupon) item).getCouponId());
        }
        assertEquals("each of the stand-in's coupons once", List.of(all, all), List.of(rec.getListAdapter().getDataCount(), ids.size()));
    }

    /**
     * With the server stopped, a swipe to 首页's end leaves its footer at 加载失败; with the server back,
     * a tap on the footer brings the page, and the footer says 加载失败 no more.
     */
    @Test
    public void aRetriedHomePageThatLandsClearsTheFailedFooter() throws Exception {
        CardServer.start();
        MainTabInitManager.getInstance().loadMainTabConfig();
        idleUntil(() -> MainTabInitManager.getInstance().isInitCompleted());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        MainHomeNewestFraCard home = (MainHomeNewestFraCard) MainTabUtil.getTabFragment(tab(main, "home"));
        RecyclerView list = home.getRecyclerView();
        waitFor(() -> home.getListAdapter().getDataCount() >= 20);
        // The server stops: its address refuses connections.
        serve(new MockWebServer()).shutdown();
        for (int swipes = 0; swipes < 10 && findTextHolding(list, "加载失败", true) == null; swipes++) {
            swipeUp(list);
        }
        waitFor(() -> findTextHolding(list, "加载失败", true) != null);
        int before = home.getListAdapter().getDataCount();
        CardServer.start();
        tap(findTextHolding(list, "加载失败", true));
        waitFor(() -> home.getListAdapter().getDataCount() > before);
        assertTrue("the retried page lands", home.getListAdapter().getDataCount() > before);
        // Swipes to the feed's end, where a second's watch finds no retry offered.
        for (int swipes = 0; swipes < 10 && list.canScrollVertically(1); swipes++) {
            swipeUp(list);
        }
        runUntil(() -> findTextHolding(list, "加载失败", true) != null, 1000, 20, 10);
        assertNull("the footer offers no retry", findTextHolding(list, "加载失败", true));
    }

    /**
     * 首页's header, from the stand-in's operate modules and new-user area, above its feed: each row shows
     * with a size, the grid's icons and the new-user area's picture too, and a finger on a grid cell opens
     * its link.
     */
    @Test
    public void theHomeHeaderRowsShowAndACellOpensItsLink() throws Exception {
        CardServer.start();
        MainTabInitManager.getInstance().loadMainTabConfig();
        idleUntil(() -> MainTabInitManager.getInstance().isInitCompleted());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        RecyclerView list = ((MainHomeNewestFraCard) MainTabUtil.getTabFragment(tab(main, "home"))).getRecyclerView();
        waitFor(() -> findText(list, "女装馆") != null && list.findViewById(R.id.amountImg) != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTappable("row " + i, list.getChildAt(i));
            rows.add(list.getChildViewHolder(list.getChildAt(i)).getClass().getSimpleName());
        }
        assertEquals(List.of("OperImageViewHolder", "HomeToolViewHolder", "HomeNewSlideViewHolder", "HomeNewUserViewHolder", "HomeCardRollViewHolder"), rows.subList(0, Math.min(5, rows.size())));
        View cell = (View) findText(list, "女装馆").getParent();
        assertPictureSized("女装馆's icon", cell.findViewById(R.id.aivOper));
        assertPictureSized("the new-user area's picture", list.findViewById(R.id.amountImg));
        tap(cell);
        Intent opened = waitForStart(main, "女装馆 opens a page");
        assertEquals(List.of(CateKwCouponListAct.class.getName(), "女装馆"), List.of(opened.getComponent().getClassName(), opened.getStringExtra("title")));
    }

    /**
     * 首页's first header row, the guide picture (element 841), opens the title-search guide: its tip over the
     * video shows; with no Taobao app it opens Taobao's guide page in the app, and back returns to 首页.
     */
    @Test
    public void theGuidePictureOpensTheTitleSearchGuideWhoseTipOpensTaobaosPage() throws Exception {
        CardServer.start();
        MainTabInitManager.getInstance().loadMainTabConfig();
        idleUntil(() -> MainTabInitManager.getInstance().isInitCompleted());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        RecyclerView list = ((MainHomeNewestFraCard) MainTabUtil.getTabFragment(tab(main, "home"))).getRecyclerView();
        waitFor(() -> list.getChildCount() > 0 && list.getChildViewHolder(list.getChildAt(0)) instanceof OperImageViewHolder);
        tap(list.getChildAt(0));
        TitleSearchGuideActivity guide = openNext(main, TitleSearchGuideActivity.class);
        View tip = (View) waitForText(guide, "去淘宝复制宝贝标题 >").getParent();
        tap(tip);
        Intent web = waitForStart(guide, "the tip opens a page");
        assertEquals(List.of(AliWebPageAct.class.getName(), "请先安装手机淘宝"), List.of(web.getComponent().getClassName(), ShadowToast.getTextOfLatestToast()));
        guide.onBackPressed();
        assertEquals(MainAct.class.getName(), waitForStart(guide, "back opens the main screen").getComponent().getClassName());
    }

    @After
    public void tearDown() {
        // The tab list is kept by a process-wide manager: each test starts from the default tabs.
        MainTabInitManager.getInstance().saveMainTabs(null);
        MainTabInitManager.getInstance().setInitCompleted(false);
    }

    private static View tabView(MainAct main, String name) {
        assertTrue("tab " + name + " exists", main.getTabManager().getTabIndex(name) >= 0);
        return ((ViewGroup) main.findViewById(R.id.llMainTabBar)).getChildAt(main.getTabManager().getTabIndex(name));
    }

    /** The single tab page in the container that is not hidden. */
    private static Fragment shownTab(MainAct main) {
        main.getSupportFragmentManager().executePendingTransactions();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.flMainFraContainer) {
                shown.add(fragment);
            }
        }
        assertEquals("one tab page is shown: " + shown, 1, shown.size());
        return shown.get(0);
    }
}
