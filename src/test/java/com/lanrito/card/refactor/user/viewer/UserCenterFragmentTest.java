package com.lanrito.card.refactor.user.viewer;

import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.assertTappable;
import static com.lanrito.card.Screens.findAnyText;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.logIn;
import static com.lanrito.card.Screens.okFull;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.rowOf;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.swipe;
import static com.lanrito.card.Screens.tab;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.waitFor;
import static com.lanrito.card.Screens.waitForDialog;
import static com.lanrito.card.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.event.FlowCounter;
import com.lanrito.card.dialog.ConfirmDialog;
import com.lanrito.card.dialog.ShareDialog;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.MainTabUtil;
import com.lanrito.card.page.main.user.UserCouponAct;
import com.lanrito.card.page.mentor.MentorDetailActivity;
import com.lanrito.card.page.setting.UserSettingAct;
import com.lanrito.card.page.shop.page.CouponDetailAct;
import com.lanrito.card.page.user.login.bean.UserInfo;
import com.lanrito.card.page.user.login.bean.WeChat;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.user.model.ui.UserCenterMark;
import com.lanrito.card.refactor.user.model.ui.UserCenterMarkItem;
import com.lanrito.card.server.CardData;
import com.lanrito.card.server.CardServer;
import com.lanrito.card.view.carouse.VideoImagePageView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The "我的" tab of the main screen: the user centre loads its operation areas, finance figures and
 * recommended coupons from the server, shows the account in its header, opens a page for each
 * entry and reloads on pull to refresh. Against the server stand-in (stubs/server), a signed-in
 * account sees its own figures and its customer service chat gets the server's feed id.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    private MockWebServer server;
    private final List<String> paths = new ArrayList<>();
    private ActivityController<MainAct> controller;
    private volatile int coupons = 2;
    private volatile String lastCouponRequest = "";

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        serve(server, request -> {
            String path = request.getPath();
            synchronized (paths) {
                paths.add(path.substring(1, path.indexOf('?') < 0 ? path.length() : path.indexOf('?')));
            }
            if (path.startsWith("/operate/elements")) {
                return okFull("{\"nj_mine_middle_opr\":[{\"title\":\"pic\"}],"
                        + "\"nj_mine_bottom\":[{\"title\":\"积分\",\"extend\":\"https://m.example.test/points\"}],"
                        + "\"nj_mine_shangwuhezuo\":[{\"title\":\"biz\"}]}");
            }
            if (path.startsWith("/userCenter/userCenter/statistics")) {
                return okFull("{\"waitWithdraw\":\"1.50\",\"waitRebate\":\"2.00\",\"rebateTotal\":\"3.00\",\"totalMoney\":\"40\"}");
            }
            if (path.startsWith("/recommend/coupon/")) {
                lastCouponRequest = path + " " + request.getBody().readUtf8();
                // The coupons asked by id, else as many as this test serves.
                Matcher ids = Pattern.compile("coupon_ids=([^&]+)").matcher(lastCouponRequest);
                int count = ids.find() ? ids.group(1).split("%2C").length : coupons;
                StringBuilder list = new StringBuilder();
                for (int i = 1; i <= count; i++) {
                    list.append(i > 1 ? "," : "").append("{\"coupon_id\":").append(i).append(",\"title\":\"c").append(i).append("\",\"status\":1}");
                }
                return okFull("{\"coupon_list\":[" + list + "]}");
            }
            return new MockResponse().setResponseCode(404);
        });
    }

    @After
    public void stopServer() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The account store outlives a test: the next one starts signed out.
        AccountManager.getInstance().getSessionStore().logoutDefault();
        stop(server);
    }

    @Test
    public void centreTabShowsTheServersAreasInOrderAndPullToRefreshReloadsThem() {
        UserCenterFragment center = openCentreTab();
        View root = center.getView();

        List<UserCenterMark> marks = new ArrayList<>();
        for (UserCenterMarkItem item : center.getItems()) {
            marks.add(item.getDataMark());
        }
        assertEquals(List.of(UserCenterMark.COMMON_ENTRY, UserCenterMark.PICTURE_OPER, UserCenterMark.OTHER_FUNCTION_AREA,
                UserCenterMark.BUSINESS_COOPERATION_OPER, UserCenterMark.COUPON_RECOMMEND_TITLE,
                UserCenterMark.COUPON_RECOMMEND_ITEM, UserCenterMark.COUPON_RECOMMEND_ITEM), marks);
        // The function area: customer service first, the server's entries, settings last, a blank to fill the row.
        assertEquals(List.of("客服", "积分", "设置", ""), functionTitles(root));
        assertEquals("2.00", text(root, R.id.tv_ready_credit_number));
        assertEquals("3.00", text(root, R.id.tv_already_credit_number));
        assertEquals("1.50", text(root, R.id.tv_can_exchange_number));
        assertEquals("40", text(root, R.id.tv_user_total_coin));

        // Pull to refresh: the refresh layout's listener asks for all three again, then the spinner stops.
        SwipeRefreshLayout refresh = root.findViewById(R.id.refresh_container);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        int before = requestCount();
        refresh.setRefreshing(true);
        listener.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertFalse("the spinner stops once the page is reloaded", refresh.isRefreshing());
        assertEquals(before + 3, requestCount());
        assertEquals(7, center.getItems().size());
    }

    @Test
    public void theServerStandInsAreasShow() throws Exception {
        CardServer.start(); // answers in place of this class's server
        UserCenterFragment center = openCentreTab();
        View root = center.getView();
        List<UserCenterMark> marks = new ArrayList<>();
        for (UserCenterMarkItem item : center.getItems()) {
            marks.add(item.getDataMark());
        }
        assertTrue(marks.toString(), marks.containsAll(List.of(UserCenterMark.PICTURE_OPER, UserCenterMark.BUSINESS_COOPERATION_OPER)));
        assertEquals(List.of("客服", "淘宝订单", "酒店比价", "设置"), functionTitles(root));
        assertEquals(View.VISIBLE, root.findViewById(R.id.fiv_head_top_right).getVisibility());
    }

    @Test
    public void headerShowsTheMemberTitleLoggedOutAndTheAccountAfterALogin() {
        UserCenterFragment center = openCentreTab();
        View root = center.getView();
        assertEquals("南极卡特权会员", text(root, R.id.tv_user_name));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tv_user_code).getVisibility());
        // The default avatar is a small square (rounded as a circle); it and the tools' own icons show their pictures.
        FrescoImageView avatar = root.findViewById(R.id.fiv_user_icon);
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.content_parent)).getChildAt(0);
        FrescoImageView service = row.getChildAt(0).findViewById(R.id.fiv_item_icon);
        FrescoImageView settings = row.getChildAt(2).findViewById(R.id.fiv_item_icon);
        assertTrue("the avatar is a square", avatar.getWidth() > 0 && avatar.getWidth() == avatar.getHeight());
        assertTrue("the pictures show", idleUntil(() -> avatar.getHierarchy().hasImage()
                && service.getHierarchy().hasImage() && settings.getHierarchy().hasImage()));

        // A login on the login page, then the main screen comes back to the front.
        WeChat wechat = new WeChat();
        wechat.setWechat_name("wx-name");
        UserInfo user = new UserInfo();
        user.setUser_id(42);
        user.setJwt_token("jwt-1");
        user.setCard_num("7");
        user.setWechat(wechat);
        AccountManager.getInstance().getSessionStore().onLoginSuccess(user);
        controller.pause().resume();
        idle();

        assertEquals("wx-name", text(root, R.id.tv_user_name));
        assertEquals("卡号：No.7", text(root, R.id.tv_user_code));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_user_code).getVisibility());
    }

    @Test
    public void entriesOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        // The manager an earlier test made reads that test's settings.
        OnLineConfigManager.release();
        app.getSharedPreferences("onLineConfig", Context.MODE_PRIVATE).edit()
                .putString("uc_user_order", "https://m.example.test/orders")
                .putString("uc_ready_credit", "https://m.example.test/ready").commit();
        View root = openCentreTab().getView();

        Intent order = clickAndNext(root.findViewById(R.id.user_order));
        assertEquals(BrowserActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("https://m.example.test/orders", order.getStringExtra("url"));
        Intent coupons = clickAndNext(root.findViewById(R.id.user_coupon));
        assertEquals(UserCouponAct.class.getName(), coupons.getComponent().getClassName());
        assertEquals(CpCartAct.class.getName(), clickAndNext(root.findViewById(R.id.user_foot_print)).getComponent().getClassName());
        // A finger on 收藏 opens the collection page on its 收藏夹 tab (index 1; 2 is 足迹).
        tap(root.findViewById(R.id.user_collection));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent collection = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("the favourites open in the app", CpCartAct.class.getName(), collection.getComponent().getClassName());
        assertEquals(1, collection.getIntExtra("tabIndex", -1));
        ViewPager pager = findView(Robolectric.buildActivity(CpCartAct.class, collection).setup().get().getWindow().getDecorView(), ViewPager.class);
        assertEquals("收藏夹", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // Each figure's area holds its figure and has a size a finger can tap; it opens its account page.
        Intent ready = clickAndNext(figureArea(root, R.id.ll_ready_credit, R.id.tv_ready_credit_number));
        assertEquals("https://m.example.test/ready", ready.getStringExtra("url"));
        assertEquals(CpApp.getOnlineConfig().getUcAlreadyCreditUrl(),
                clickAndNext(figureArea(root, R.id.ll_already_credit, R.id.tv_already_credit_number)).getStringExtra("url"));
        assertEquals(CpApp.getOnlineConfig().getUcCanExchangeUrl(),
                clickAndNext(figureArea(root, R.id.ll_can_exchange, R.id.tv_can_exchange_number)).getStringExtra("url"));
        assertEquals(CpApp.getOnlineConfig().getUcUserTotalCoinUrl(),
                clickAndNext(figureArea(root, R.id.ll_user_total_coin, R.id.tv_user_total_coin)).getStringExtra("url"));

        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.content_parent)).getChildAt(0);
        assertNotNull("customer service opens its chat", clickAndNext(row.getChildAt(0)));
        Intent points = clickAndNext(row.getChildAt(1));
        assertEquals("https://m.example.test/points", points.getStringExtra("url"));
        assertEquals(UserSettingAct.class.getName(), clickAndNext(row.getChildAt(2)).getComponent().getClassName());

        RecyclerView list = root.findViewById(R.id.recycler);
        Intent detail = clickAndNext(list.findViewHolderForAdapterPosition(5).itemView);
        assertEquals(CouponDetailAct.class.getName(), detail.getComponent().getClassName());

        // The coupons page opens and shows the recommendations under its title when no coupon was applied.
        UserCouponAct page = Robolectric.buildActivity(UserCouponAct.class, coupons).setup().get();
        ExRvAdapterBase pageList = (ExRvAdapterBase) findView(page.getWindow().getDecorView(), RecyclerView.class).getAdapter();
        waitFor(() -> pageList.getItems() != null && pageList.getItems().size() == 3);
        assertEquals("猜你喜欢", pageList.getItems().get(0));
        assertEquals(3, pageList.getItems().size());
    }

    @Test
    public void savedCouponsAreListedWithTheServersDetails() {
        Coupon saved = new Coupon();
        saved.setCouponId(7);
        saved.setItemId("i-7");
        saved.setDateline(System.currentTimeMillis() / 1000 + 86400);
        CpApp.getUserCouponDao().saveCoupon(saved);
        coupons = 1;
        tap(openCentreTab().getView().findViewById(R.id.user_coupon));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        UserCouponAct page = Robolectric.buildActivity(UserCouponAct.class, intent).setup().get();
        waitFor(() -> findAnyText(page.getWindow().getDecorView(), "c1") != null);
        assertTrue(lastCouponRequest, lastCouponRequest.startsWith("/recommend/coupon/getCouponListById")
                && lastCouponRequest.contains("&coupon_ids=7&item_ids=i-7"));
        assertTrue("the coupon's row shows", findAnyText(page.getWindow().getDecorView(), "c1").isShown());
        RecyclerView list = findView(page.getWindow().getDecorView(), RecyclerView.class);
        assertPictureSized("the row's cover", rowOf(list, findAnyText(list, "c1")).findViewById(R.id.aivCover));
    }

    /** Two coupons taken: a finger swiping 我的 → 优惠券 to its end, again and again, shows 猜你喜欢 once and loads nothing more. */
    @Test
    public void swipedToItsEndAgainAndAgainTheCouponsPageShowsTheRecommendationsOnce() {
        List<Coupon> taken = new ArrayList<>();
        for (int id = 101; id <= 102; id++) {
            Coupon saved = new Coupon();
            saved.setCouponId(id);
            saved.setItemId("i-" + id);
            saved.setDateline(System.currentTimeMillis() / 1000 + 86400);
            CpApp.getUserCouponDao().saveCoupon(saved);
            taken.add(saved);
        }
        coupons = 20;
        try {
            tap(openCentreTab().getView().findViewById(R.id.user_coupon));
            UserCouponAct page = Robolectric.buildActivity(UserCouponAct.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            View root = page.getWindow().getDecorView();
            RecyclerView rows = findView(root, RecyclerView.class);
            ExRvAdapterBase list = (ExRvAdapterBase) rows.getAdapter();
            waitFor(() -> list.getItems() != null && list.getItems().contains("猜你喜欢"));
            int shown = list.getItems().size();
            // To the list's end, then four more times.
            for (int ends = 0, swipes = 0; ends < 4 && swipes < 40; swipes++) {
                ends += rows.canScrollVertically(1) ? 0 : 1;
                swipe(root, root.getHeight() * 0.8f, root.getHeight() * 0.2f);
                idleUntil(() -> false, 10, 50, 20);
            }
            assertEquals("猜你喜欢 shows once: " + list.getItems().size() + " items after " + shown, 1, Collections.frequency(list.getItems(), "猜你喜欢"));
            assertEquals("the end loads nothing more", shown, list.getItems().size());
        } finally {
            for (Coupon coupon : taken) {
                CpApp.getUserCouponDao().deleteCoupon(coupon);
            }
        }
    }

    @Test
    public void customerServiceBadgeFollowsTheUnreadCount() {
        View root = openCentreTab().getView();

        FlowCounter.getInstance().updateCount(1, 5);
        waitFor(() -> customerServiceTip(root).getVisibility() == View.VISIBLE);
        assertEquals("5", customerServiceTip(root).getText().toString());

        FlowCounter.getInstance().updateCount(1, 120);
        waitFor(() -> customerServiceTip(root).getText().length() == 0);
        assertEquals(View.VISIBLE, customerServiceTip(root).getVisibility());
        assertEquals("", customerServiceTip(root).getText().toString());

        FlowCounter.getInstance().updateCount(1, 0);
        waitFor(() -> customerServiceTip(root).getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, customerServiceTip(root).getVisibility());
        // The other count (coupons) leaves the customer service badge alone.
        FlowCounter.getInstance().updateCount(2, 3);
        idle();
        assertEquals(View.INVISIBLE, customerServiceTip(root).getVisibility());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextCouponPageAndRefreshStartsAgain() {
        coupons = 20;
        UserCenterFragment center = openCentreTab();
        assertEquals(25, center.getItems().size());

        RecyclerView list = center.getView().findViewById(R.id.recycler);
        list.scrollBy(0, 100000);
        waitFor(() -> center.getItems().size() > 25);
        List<UserCenterMarkItem> items = center.getItems();
        assertEquals(45, items.size());
        // The next page follows the first one: no second title, positions run on.
        assertEquals(UserCenterMark.COUPON_RECOMMEND_ITEM, items.get(25).getDataMark());
        assertEquals(20, items.get(25).getExtra("pos"));
        assertTrue(lastCouponRequest, lastCouponRequest.contains("page=1&"));

        // Pull to refresh asks for the first page again and shows only it.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(center.getView().findViewById(R.id.refresh_container), "mListener");
        listener.onRefresh();
        waitFor(() -> center.getItems().size() == 25);
        assertEquals(25, center.getItems().size());
        assertEquals(0, center.getItems().get(5).getExtra("pos"));
        assertTrue(lastCouponRequest, lastCouponRequest.contains("page=0&"));
    }

    @Test
    public void aSignedInAccountSeesItsRebateFiguresFromTheServerAndNoneOnceLoggedOut() throws Exception {
        logIn(CardServer.start(), "13800138000");
        View root = openCentreTab().getView();
        // The data file's orders of this account: 9.90 and 12.00 settled, 1.60 not yet; 15.00 withdrawn.
        waitFor(() -> text(root, R.id.tv_ready_credit_number).equals("1.60"));
        assertEquals("1.60", text(root, R.id.tv_ready_credit_number));
        assertEquals("21.90", text(root, R.id.tv_already_credit_number));
        assertEquals("6.90", text(root, R.id.tv_can_exchange_number));
        assertEquals("23.50", text(root, R.id.tv_user_total_coin));

        // 设置 → 退出登录 → 退出: the launcher clears the task, and 我的 opens afresh without the account's figures.
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.content_parent)).getChildAt(0);
        UserSettingAct settings = Robolectric.buildActivity(UserSettingAct.class, clickAndNext(row.getChildAt(2))).setup().get();
        assertTrue(settings.findViewById(R.id.tvLoginStatus).performClick());
        assertTrue(findText(waitForDialog(ConfirmDialog.class).getWindow().getDecorView(), "退出").performClick());
        controller.pause().stop().destroy();
        View after = openCentreTab().getView();
        waitFor(() -> text(after, R.id.tv_user_total_coin).equals("0.00"));
        assertEquals(List.of("0.00", "0.00", "0.00", "0.00"), List.of(text(after, R.id.tv_ready_credit_number),
                text(after, R.id.tv_already_credit_number), text(after, R.id.tv_can_exchange_number), text(after, R.id.tv_user_total_coin)));
    }

    @Test
    public void theCustomerServiceChatFilesASignedInAccountUnderTheServersFeedId() throws Exception {
        logIn(CardServer.start(), "13800138001");
        View root = openCentreTab().getView();
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.content_parent)).getChildAt(0);

        assertTrue(row.getChildAt(0).performClick());
        // The chat opens once the server has answered the account's feed id.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNotNull("customer service opens its chat", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(CpApp.getAppSettings().getQiyuFeedId().isEmpty());
    }

    /** 我的 against the server stand-in, its list swiped to its end: the folded header leaves the 我的 title alone on a clean bar. */
    @Test
    public void foldedTheHeaderLeavesTheTitleAloneOnTheBar() throws Exception {
        CardServer.start();
        UserCenterFragment center = openCentreTab();
        waitFor(() -> center.getItems().stream().anyMatch(item -> item.getDataMark() == UserCenterMark.COUPON_RECOMMEND_ITEM));
        View root = center.getView();
        View window = root.getRootView();
        RecyclerView list = root.findViewById(R.id.recycler);
        assertTrue("unfolded, the header's name is drawn", drawnOtherThanWhite(window, root.findViewById(R.id.tv_user_name), null) > 0);
        for (int swipes = 0; swipes < 30 && list.canScrollVertically(1); swipes++) {
            swipe(window, window.getHeight() * 0.8f, window.getHeight() * 0.3f);
        }
        assertEquals("the title is faded in", 1f, root.findViewById(R.id.toolbar_title).getAlpha(), 0f);
        assertEquals("pixels of the bar, besides the title, not its white", 0,
                drawnOtherThanWhite(window, root.findViewById(R.id.toolbar), root.findViewById(R.id.toolbar_title)));
    }

    /** How many pixels the window draws within area, outside except (if given), that are not white. */
    private static int drawnOtherThanWhite(View window, View area, View except) {
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int[] at = inWindow(area);
        int[] out = except == null ? new int[]{-1, -1} : inWindow(except);
        int count = 0;
        for (int x = at[0]; x < at[0] + area.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + area.getHeight(); y++) {
                boolean excepted = except != null && x >= out[0] && x < out[0] + except.getWidth() && y >= out[1] && y < out[1] + except.getHeight();
                count += excepted || drawn.getPixel(x, y) == Color.WHITE ? 0 : 1;
            }
        }
        return count;
    }

    /**
     * Against the server stand-in: 我的's first picture slot links its coupon's distribute page, which
     * shows the coupon's picture, title and prices, under 榜单好货 its related coupons and in its footer 分享; a related
     * coupon opens its own page. Signed in, 分享 shows its four channels; one asks for the Taobao password once, which
     * the stand-in refuses, and the dialog shows that; a touch on its blank area closes it.
     */
    @Test
    public void aPictureSlotOpensItsCouponsDistributePageWhoseRelatedCouponsOpenTheirs() throws Exception {
        CardServer server = CardServer.start();
        logIn(server, "13800138000");
        View root = openCentreTab().getView();
        Oper linked = JSON.parseObject(server.data().section("operate").getJSONArray("nj_mine_middle_opr").getString(0), Oper.class);
        FrescoImageView slot = idleUntilFound(() -> findView(root, FrescoImageView.class,
                v -> ((View) v.getParent()).getTag() instanceof Oper && linked.getTitle().equals(((Oper) ((View) v.getParent()).getTag()).getTitle())));
        waitFor(() -> slot.getHierarchy().hasImage());
        tap(slot);
        JSONObject coupon = server.data().coupon(Long.parseLong(Uri.parse(linked.getExtend()).getLastPathSegment()));
        MentorDetailActivity page = openNext(controller.get(), MentorDetailActivity.class);
        View detail = page.getWindow().getDecorView();
        RecyclerView related = findView(detail, RecyclerView.class);
        waitFor(() -> findText(related, "柠檬红茶 饮料 12瓶") != null);
        assertNotNull("its related coupons show", findText(related, "柠檬红茶 饮料 12瓶"));
        assertNotNull("the coupon's title shows", findText(detail, coupon.getString("title")));
        assertNotNull("its prices show", findText(detail, CardData.finalPrice(coupon)) != null ? findText(detail, "￥" + coupon.getString("raw_price")) : null);
        FrescoImageView picture = findView(findView(detail, VideoImagePageView.class), FrescoImageView.class);
        assertTrue("its picture shows", idleUntil(() -> picture.getHierarchy().hasImage()));
        assertNotNull("the related coupons stand under their title", findText(related, "榜单好货"));
        assertNotNull("the footer offers 分享", findText(detail, "分享"));
        tap(findText(detail, "分享"));
        ShareDialog share = waitForDialog(ShareDialog.class);
        View sheet = share.getWindow().getDecorView();
        for (String channel : new String[]{"微信", "朋友圈", "QQ空间", "QQ"}) {
            assertNotNull("its channel " + channel + " shows", findText(sheet, channel));
            assertTappable("its channel " + channel, findText(sheet, channel));
        }
        tap(findText(sheet, "QQ空间"));
        ImageView status = share.findViewById(R.id.iv_share_status);
        waitFor(() -> status.getDrawable() != null && shadowOf(status.getDrawable()).getCreatedFromResId() == R.mipmap.ic_mentor_share_fail);
        assertEquals("it shows the refused state", R.mipmap.ic_mentor_share_fail, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertPictureSized("the refused state's icon", status);
        assertEquals("its Taobao password is asked once", 1, server.requests.stream().filter(r -> r.contains("v2/taokl/distributeOrder")).count());
        assertFalse("the channels give way to the state", share.findViewById(R.id.vi_share_step).isShown());
        assertEquals("its blank area covers the page", detail.getHeight(), sheet.getHeight());
        // A finger held still for a moment near the top, above the picture.
        swipe(sheet, sheet.getHeight() * 0.03f, sheet.getHeight() * 0.03f);
        assertFalse("its blank area closes it", share.isShowing());

        swipe(detail, detail.getHeight() * 0.85f, detail.getHeight() * 0.25f);
        tap(rowOf(related, findText(related, "柠檬红茶 饮料 12瓶")));
        Activity next = openNext(page, MentorDetailActivity.class);
        assertNotNull("the related coupon's page shows it", waitForText(next, "柠檬红茶 饮料 12瓶"));
    }

    /**
     * Against the server stand-in: closing the share dialog with Back while its Taobao password is still being
     * asked (an answer that comes late) drops the answer; the closed dialog shows no state for it.
     */
    @Test
    public void closingTheShareDialogWhileItsPasswordIsAskedDropsTheAnswer() throws Exception {
        CardServer stand = CardServer.start();
        logIn(stand, "13800138000");
        View root = openCentreTab().getView();
        Oper linked = JSON.parseObject(stand.data().section("operate").getJSONArray("nj_mine_middle_opr").getString(0), Oper.class);
        FrescoImageView slot = idleUntilFound(() -> findView(root, FrescoImageView.class,
                v -> ((View) v.getParent()).getTag() instanceof Oper && linked.getTitle().equals(((Oper) ((View) v.getParent()).getTag()).getTitle())));
        waitFor(() -> slot.getHierarchy().hasImage());
        tap(slot);
        View detail = openNext(controller.get(), MentorDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> findText(detail, "分享") != null);
        tap(findText(detail, "分享"));
        ShareDialog share = waitForDialog(ShareDialog.class);
        // The password comes three seconds late.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return okFull("{\"taokl\":\"￥abc￥\"}").setHeadersDelay(3, TimeUnit.SECONDS);
            }
        });
        System.setProperty(HttpTaskFactory.PROP_BASE_URL, server.url("/").toString());
        tap(findText(share.getWindow().getDecorView(), "QQ空间"));
        share.onBackPressed();
        assertFalse("it is closed", share.isShowing());
        ImageView status = share.findViewById(R.id.iv_share_status);
        assertFalse("the closed dialog shows no answer", idleUntil(() -> status.getDrawable() != null
                && shadowOf(status.getDrawable()).getCreatedFromResId() != R.mipmap.ic_mentor_share_loading, 100, 50, 0));
    }

    private static TextView customerServiceTip(View root) {
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.content_parent)).getChildAt(0);
        return row.getChildAt(0).findViewById(R.id.tv_top_right_tips);
    }

    private UserCenterFragment openCentreTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class)
                .putExtra(MainAct.EXTRA_TAB_NAME, "center");
        controller = Robolectric.buildActivity(MainAct.class, intent).setup();
        MainAct main = controller.get();
        UserCenterFragment center = (UserCenterFragment) MainTabUtil.getTabFragment(tab(main, "center"));
        // The areas arrive together, then the list lays them out.
        waitFor(() -> center.getView().findViewById(R.id.content_parent) != null);
        assertNotNull("the centre's areas arrive", center.getView().findViewById(R.id.content_parent));
        return center;
    }

    private static List<String> functionTitles(View root) {
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.content_parent)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(text(row.getChildAt(i), R.id.tv_item_title));
        }
        return titles;
    }

    private static View figureArea(View root, int area, int figure) {
        View view = root.findViewById(area);
        assertNotNull("the area holds its figure", view.findViewById(figure));
        assertTrue("the area can be tapped: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    private static Intent clickAndNext(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int requestCount() {
        synchronized (paths) {
            int count = 0;
            for (String path : paths) {
                if (path.equals("operate/elements") || path.equals("userCenter/userCenter/statistics")
                        || path.equals("recommend/coupon/listForGrowth")) {
                    count++;
                }
            }
            return count;
        }
    }
}
