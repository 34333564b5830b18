package com.lanrito.card.page.search.coupondetail.page;

import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.logIn;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.pollIdling;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.swipe;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.titleButton;
import static com.lanrito.card.Screens.waitForDialog;
import static com.lanrito.card.Screens.waitForStart;
import static com.lanrito.card.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.page.ali.page.AliWebPageItemAct;
import com.lanrito.card.page.ali.uland.AliWebUlandAct;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.rank.CouponDetailRankAct;
import com.lanrito.card.page.coupon.detail.similar.CouponDetailSimilarAct;
import com.lanrito.card.page.newfeed.linechart.view.LineChartView;
import com.lanrito.card.server.CardData;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.rentalor.view.ExDecorView;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A Taobao coupon (is_from_tb) opens the super-search detail page: its header shows the price and
 * pictures, its footer buys through the track link, and its recommendation block and price trend
 * show the server's lists; its detail request sends each value under its own name; the server stand-in's
 * Taobao-search coupon fills them from its data. The title bar's tabs (宝贝, 推荐) and the header's 分享 can be
 * tapped and do what they say; the footer's operation slot shows only with an operation, whose title opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperSearchDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> tracks = new LinkedBlockingQueue<>();
    private final BlockingQueue<HttpUrl> details = new LinkedBlockingQueue<>();
    private volatile String operation;
    private volatile String fetchText;
    private volatile CountDownLatch hold;
    private final BlockingQueue<String> modules = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        serve(server, request -> {
            String path = request.getPath();
            if (path.contains("coupon/detail/info")) {
                details.add(request.getRequestUrl());
                if (hold != null) {
                    try {
                        hold.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return ok("{\"coupon_info\":{\"coupon_id\":11,\"item_id\":\"5551\",\"title\":\"Blue kettle\",\"platform_id\":1,"
                        + "\"is_from_tb\":true,\"zk_price\":\"59.00\",\"final_price\":\"59.00\",\"cover_pics\":[\"http://127.0.0.1:1/c1.jpg\"]}"
                        + (fetchText == null ? "" : ",\"fetch_text\":" + fetchText) + "}");
            }
            if ((path + request.getBody().clone().readUtf8()).contains("nj_zhekou_coupon_detail_oper")) {
                modules.add(path);
            }
            if (operation != null && path.contains("growth_detail_op")) {
                return ok(operation);
            }
            if (path.contains("coupon/coupon/trackurl")) {
                tracks.add(path + " " + request.getBody().readUtf8());
                return ok("{\"track_url\":\"https://s.click.taobao.com/t?e=11\",\"convert_type\":2}");
            }
            if (path.contains("similarRecommend")) {
                return ok(coupons("Similar"));
            }
            if (path.contains("rankList") || path.contains("rankRecommend")) {
                return ok(coupons("Rank"));
            }
            if (path.contains("coupon/detail/trendList")) {
                return ok("{\"price_log_title\":\"Price trend\",\"unit_symbol\":\"yuan\",\"y_list\":[50,60,70],\"x_size\":2,"
                        + "\"price_log\":[{\"format_date\":\"12-01\",\"final_price\":\"69.00\"},{\"format_date\":\"12-02\",\"final_price\":\"59.00\"}]}");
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
    public void theDetailShowsTheCouponAndTheFooterBuyOpensTheTaobaoPage() throws Exception {
        Activity page = openDetail();
        View root = page.getWindow().getDecorView();
        assertNotNull("the header shows the price", findText(root, "59.00"));
        assertTrue("the header shows the pictures", root.findViewById(R.id.ascpvBanner).isShown());
        View buy = page.findViewById(R.id.view_bg_buy);
        assertEquals("立即购买", ((TextView) buy).getText().toString());
        assertTrue("the footer shows", buy.isShown());

        tap(buy);
        assertNotNull("the buy asks for the track link", pollIdling(tracks));
        Intent taobao = waitForStart(page, "a page is opened");
        assertEquals(AliWebPageItemAct.class.getName(), taobao.getComponent().getClassName());
        assertEquals("https://s.click.taobao.com/t?e=11", taobao.getStringExtra("url"));
    }

    @Test
    public void theRecommendationsAndThePriceTrendShowTheServersLists() throws Exception {
        Activity page = openDetail();
        View root = page.getWindow().getDecorView();
        assertNotNull("the price trend shows", waitForText(page, "Price trend"));
        View more = scrollTo(page, "查看更多");
        assertNotNull("the block lists the similar coupons", waitForText(page, "Similar 6"));

        tap(scrollTo(page, "相似推荐"));
        assertNull("the similar tab stays on the page", shadowOf(page).getNextStartedActivity());
        tap(more);
        Intent similar = waitForStart(page, "a page is opened");
        assertEquals(CouponDetailSimilarAct.class.getName(), similar.getComponent().getClassName());

        tap(scrollTo(page, "热销榜单"));
        Intent rank = waitForStart(page, "a page is opened");
        assertEquals(CouponDetailRankAct.class.getName(), rank.getComponent().getClassName());
        Activity rankPage = Robolectric.buildActivity(CouponDetailRankAct.class, rank).setup().get();
        assertNotNull("the rank list is named by its tab", waitForText(rankPage, "热销榜单"));
        assertNotNull("the rank list shows the server's coupons", waitForText(rankPage, "Rank 2"));
    }

    @Test
    public void theDetailRequestSendsEachValueUnderItsOwnName() throws Exception {
        Coupon coupon = new Coupon();
        coupon.setCouponId(11);
        coupon.setItemId("5551");
        coupon.setFid("f9");
        coupon.setActivityType(3);
        coupon.setInternalTicket_url("https://uland.example/t");
        openDetail(coupon);
        HttpUrl url = details.poll();
        assertEquals("f9", url.queryParameter("fid"));
        assertEquals("3", url.queryParameter("activity_type"));
        assertTrue(url.toString(), url.queryParameter("log_info").startsWith("{"));
        assertNull(url.queryParameter("mid"));
        assertNull(url.queryParameter("event_id"));
    }

    @Test
    public void theStandInsPriceTrendDrawsItsYAxisOverThePriceHistory() throws Exception {
        JSONObject coupon = CardServer.start().data().coupon(1003);
        float lowest = Float.parseFloat(CardData.finalPrice(coupon));
        float highest = lowest;
        for (Object point : coupon.getJSONArray("price_history")) {
            highest = Math.max(highest, ((JSONArray) point).getFloatValue(1));
        }
        Activity page = openDetail(coupon.getLongValue("coupon_id"), coupon.getString("item_id"));
        List<Float> labels = idleUntilFound(() -> numbersDrawnBy(findView(page.getWindow().getDecorView(), LineChartView.class)));
        assertTrue("the y axis reaches down to the lowest price: " + labels, Collections.min(labels) <= lowest);
        assertTrue("the y axis reaches up to the highest price: " + labels, Collections.max(labels) >= highest);
    }

    @Test
    public void theStandInsTaobaoSearchCouponListsItsRankSharesItsLinkAndBuysOnItsTicketPage() throws Exception {
        CardServer server = CardServer.start();
        JSONObject coupon = server.data().coupon(1003);
        Activity page = openDetail(coupon.getLongValue("coupon_id"), coupon.getString("item_id"));
        View root = page.getWindow().getDecorView();
        TextView share = scrollTo(page, "分享");
        assertEquals("the header's share button", R.id.tv_share, share.getId());
        assertTrue("the share button can be tapped", share.getWidth() > 0 && share.getHeight() > 0 && share.getText().toString().equals("分享"));
        tap(share);
        View copy = findText(waitForDialog(ShareDialog.class).getWindow().getDecorView(), "复制链接");
        while (!copy.hasOnClickListeners()) {
            copy = (View) copy.getParent();
        }
        tap(copy);
        String link = ClipboardHelper.getText(page).toString();
        assertTrue(link, link.startsWith(server.data().couponInfo(coupon, false).getString("share_url")));
        scrollTo(page, "热销榜单");
        assertNotNull("the block shows its rank tab", findText(root, "热销榜单"));

        tap(page.findViewById(R.id.view_bg_buy));
        Intent uland = waitForStart(page, "a page is opened");
        assertEquals(AliWebUlandAct.class.getName(), uland.getComponent().getClassName());
        assertEquals(server.data().ticketUrl(coupon), uland.getStringExtra("url"));
    }

    /**
     * The stand-in's 1003 opens with its coupon card (立即领券) under the footer, where a finger lands on 加入收藏. A finger's
     * swipe scrolls the page (it once sprang back to the top: the list's scroll listener tapped the title's 宝贝 tab) and
     * brings the card above the footer, and a finger's tap on it takes the coupon on its ticket page.
     */
    @Test
    public void aSwipeBringsTheCouponCardAboveTheFooterAndATapTakesTheCoupon() throws Exception {
        CardServer server = CardServer.start();
        JSONObject coupon = server.data().coupon(1003);
        Activity page = openDetail(coupon.getLongValue("coupon_id"), coupon.getString("item_id"));
        View root = page.getWindow().getDecorView();
        View card = page.findViewById(R.id.cp_coupon_card_view);
        swipe(root, 300, 100);
        int footer = inWindow(page.findViewById(R.id.view_bg_buy))[1];
        assertTrue("the card lies above the footer at " + footer + ": " + inWindow(card)[1] + "+" + card.getHeight(),
                inWindow(card)[1] > 0 && inWindow(card)[1] + card.getHeight() <= footer);

        tap(card);
        Intent uland = waitForStart(page, "the coupon's ticket page is opened");
        assertEquals(AliWebUlandAct.class.getName(), uland.getComponent().getClassName());
        assertEquals(server.data().ticketUrl(coupon), uland.getStringExtra("url"));
    }

    @Test
    public void theTitleTabsSayWhereTheyGoAndTakeTheListThere() throws Exception {
        JSONObject coupon = CardServer.start().data().coupon(1003);
        Activity page = openDetail(coupon.getLongValue("coupon_id"), coupon.getString("item_id"));
        View root = page.getWindow().getDecorView();
        TextView baby = findText(root, "宝贝");
        TextView recommend = idleUntilFound(() -> findText(root, "推荐"));
        assertTrue("the tabs can be tapped", isTappable(page.findViewById(R.id.llShopBaby), baby) && isTappable(page.findViewById(R.id.llShopRecommend), recommend));
        assertNull("the recommendations are further down", findText(root, "相关推荐"));
        tap(titleButton(root, true));
        waitForDialog(ShareDialog.class).dismiss();

        tap((View) recommend.getParent());
        assertNotNull("the list is at its recommendations", waitForText(page, "相关推荐"));
        tap((View) baby.getParent());
        assertTrue("the list is back at its top", idleUntil(() -> root.findViewById(R.id.ascpvBanner) != null && root.findViewById(R.id.ascpvBanner).isShown()));
        View footstrip = page.findViewById(R.id.tv_footstrip);
        assertTrue("the footer's 足迹 shows", footstrip.isShown() && footstrip.getWidth() > 0);
        assertFalse("without an operation the footer shows no title", ((View) footstrip.getParent()).findViewById(R.id.tvTitle).isShown());
    }

    /** Finger swipes take the stand-in's 1003 down through 相关推荐: once its title and cards are under the title bar, 推荐 is the selected tab. */
    @Test
    public void swipingThroughTheRecommendationsSelectsTheRecommendTab() throws Exception {
        JSONObject coupon = CardServer.start().data().coupon(1003);
        Activity page = openDetail(coupon.getLongValue("coupon_id"), coupon.getString("item_id"));
        View root = page.getWindow().getDecorView();
        scrollTo(page, "相关推荐");
        for (int swipes = 0; swipes < 6; swipes++) {
            swipe(root, 350, 250);
        }
        assertNull("相关推荐 has gone up behind the title bar", findText(root, "相关推荐"));
        assertTrue("推荐 is the selected tab", page.findViewById(R.id.vShopRecommendLine).isShown());
    }

    @Test
    public void theFootersOperationShowsItsTitleAndATapOpensItsLink() throws Exception {
        operation = "{\"growth_detail_op\":[{\"title\":\"Cart\",\"pic\":\"http://127.0.0.1:1/o.png\",\"extend\":\"https://m.example/op\"}]}";
        Activity page = openDetail();
        TextView title = waitForText(page, "Cart");
        assertTrue("the operation's title can be tapped", title != null && title.getWidth() > 0 && title.getHeight() > 0);
        tap(title);
        assertEquals("https://m.example/op", waitForStart(page, "the operation's link is opened").getStringExtra("url"));
    }

    /** A detail whose fetch text has a service badge but no promises and no consumer protection shows the badge. */
    @Test
    public void aServiceBadgeWithoutPromisesShowsOnTheHeader() throws Exception {
        fetchText = "{\"displayService\":{\"icon\":\"http://127.0.0.1:1/s.png\",\"description\":\"Free returns\"}}";
        Activity page = openDetail();
        assertNotNull("the header shows the service badge", waitForText(page, "Free returns"));
    }

    /** The page closed while its detail is still on its way asks the server nothing more once the answer comes. */
    @Test
    public void aPageClosedWhileItsDetailLoadsAsksNothingMore() throws Exception {
        hold = new CountDownLatch(1);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Coupon coupon = new Coupon();
        coupon.setCouponId(11);
        coupon.setItemId("5551");
        coupon.setPlatformId(1);
        coupon.setFromTb(true);
        CouponNavigator.openCouponDetail(list, coupon, new PingbackPage());
        ActivityController<SuperSearchDetailAct> page = Robolectric.buildActivity(SuperSearchDetailAct.class, shadowOf(list).getNextStartedActivity()).setup();
        assertNotNull("the page asks for the detail", pollIdling(details));
        page.get().finish();
        page.pause().stop().destroy();
        hold.countDown();
        assertNull("nothing is asked after the page is gone", pollIdling(modules));
    }

    /** Whether the tab holds its title and has a size a finger can tap. */
    private static boolean isTappable(View tab, TextView title) {
        return title != null && title.getParent() == tab && tab.hasOnClickListeners() && tab.getWidth() > 0 && tab.getHeight() > 0;
    }

    /** The numbers that the chart draws (its axis labels), or null while it draws none or is not there yet. */
    private static List<Float> numbersDrawnBy(View chart) {
        if (chart == null) {
            return null;
        }
        List<Float> numbers = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.matches("\\d+")) {
                    numbers.add(Float.valueOf(text));
                }
            }
        });
        return numbers.isEmpty() ? null : numbers;
    }

    /**
     * Swipes the detail's list up, as a finger does, until the text shows whole between the title bar and the footer
     * (where a finger reaches it); returns it.
     */
    private static TextView scrollTo(Activity page, String text) {
        View root = page.getWindow().getDecorView();
        for (int swipes = 0; swipes < 40; swipes++) {
            // A block that the stand-in still answers for may come in while the finger rests.
            idleUntil(() -> findText(root, text) != null, 4, 50, 0);
            TextView found = findText(root, text);
            ExDecorView decor = findView(root, ExDecorView.class, view -> view.getTitleView().isShown());
            int top = decor == null ? 0 : inWindow(decor.getTitleView())[1] + decor.getTitleView().getHeight();
            if (found != null && inWindow(found)[1] >= top && inWindow(found)[1] + found.getHeight() <= inWindow(page.findViewById(R.id.view_bg_buy))[1]) {
                return found;
            }
            boolean above = found != null && inWindow(found)[1] < top;
            swipe(root, above ? 200 : 350, above ? 350 : 200);
        }
        fail("no swipe brings " + text + " above the footer");
        return null;
    }

    private Activity openDetail() {
        return openDetail(11, "5551");
    }

    private Activity openDetail(long couponId, String itemId) {
        Coupon coupon = new Coupon();
        coupon.setCouponId(couponId);
        coupon.setItemId(itemId);
        return openDetail(coupon);
    }

    private Activity openDetail(Coupon coupon) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        coupon.setPlatformId(1);
        coupon.setFromTb(true);
        CouponNavigator.openCouponDetail(list, coupon, new PingbackPage());
        Activity page = openNext(list, SuperSearchDetailAct.class);
        assertNotNull("the page shows the coupon", waitForText(page, "立即购买"));
        return page;
    }

    /** Six coupons: the recommendation block shows a list only from six on. */
    private static String coupons(String name) {
        StringBuilder sb = new StringBuilder("{\"title\":\"" + name + "\",\"coupon_list\":[");
        for (int i = 1; i <= 6; i++) {
            sb.append(i > 1 ? "," : "").append("{\"coupon_id\":").append(100 + i).append(",\"title\":\"").append(name).append(' ').append(i)
                    .append("\",\"platform_id\":2,\"final_price\":\"9.90\"}");
        }
        return sb.append("]}").toString();
    }
}
