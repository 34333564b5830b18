package com.lanrito.card.page.knock.knockv4.view;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.assertTappable;
import static com.lanrito.card.Screens.contrastBehind;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.findTextHolding;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.logIn;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.shownTexts;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.titleButton;
import static com.lanrito.card.Screens.waitForDialog;
import static com.lanrito.card.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.redbag.RedbagOpenDialog;
import com.lanrito.card.dialog.FirstOrderAlertDialog;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.cate.keyword.CateKwCouponListAct;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.product.vh.CouponDetailPriceTipsHolder;
import com.lanrito.card.page.shop.page.CouponDetailAct;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.nineoldandroids.animation.ValueAnimator;
import com.rentalor.imageloader.fresco.FrescoImageView;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Supplier;

/**
 * The knock v4 detail of a signed-in user: after the subsidy check the order-rebate strip shows
 * its words; a tap asks popup/remind/checkRedpack and a matched order opens the red bag; against
 * the server stand-in, whose answers depend on the coupon and the user. The header's 分享 and subsidy strip can be
 * tapped (share dialog, subsidy page), and so can the title's 分享 and back above the page;
 * its similar and related coupons show and a tapped one opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class KnockV4RebateStripTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new java.util.concurrent.CopyOnWriteArrayList<>();
    private Activity page;

    @Before
    public void setUp() throws Exception {
        serve(server, request -> {
            String path = request.getPath();
            paths.add(path);
            if (path.contains("coupon/detail/info")) {
                return ok("{\"has_redpack\":true,\"coupon_info\":{\"coupon_id\":4711,\"title\":\"Wool scarf\",\"activity_type\":35,\"platform_id\":1}}");
            }
            if (path.contains("subsidyactivitiy/check")) {
                return ok("{\"status\":4}");
            }
            if (path.contains("userPayment/openRedPack")) {
                return ok("{\"title\":\"Opened\",\"red_pack_sum\":\"3.50\",\"btn_text\":\"More coupons\"}");
            }
            if (path.contains("popup/remind/checkRedpack")) {
                return ok("{\"order\":{\"type\":1,\"element\":{\"popup_type\":1,\"red_pack\":{\"show_type\":2,\"red_pack_sum\":\"3.50\",\"title\":\"Your red bag\"}}}}");
            }
            return ok("{}");
        });
        // The strip's endless idle animations would redraw the whole page every 10 ms.
        ValueAnimator.setFrameDelay(5000);
        logIn(7);
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    @Test
    public void afterTheSubsidyCheckTheStripAsksForTheRedBag() throws Exception {
        Dialog redBag = buyThenTapTheStrip("4711");
        assertTrue(paths.stream().anyMatch(p -> p.contains("popup/remind/checkRedpack") && p.contains("coupon_id=4711")));
        assertTrue(redBag.isShowing());
        assertEquals(List.of("Your red bag"), shownTexts(redBag.getWindow().getDecorView(), false));
    }

    /** The bag's card opens it; the opened bag's more-coupon button leaves for the configured page. */
    @Test
    public void theCardOpensTheBagAndMoreCouponsLeavesForTheConfiguredPage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("onLineConfig", Context.MODE_PRIVATE).edit()
                .putString("redbag_more_coupon_extend", "nanjika://m.coupon.example/zhekou/search/?scene=1&q=kettle").commit();
        OnLineConfigManager.release();
        Dialog redBag = buyThenTapTheStrip("4711");
        View card = redBag.findViewById(R.id.cvContent);
        assertTrue("the card can be tapped", card.getWidth() > 0 && card.getHeight() > 0);
        tap(card);
        TextView more = redBag.findViewById(R.id.tvMoreCoupon);
        idleUntil(more::isShown, 200, 50, 50);
        assertTrue(paths.stream().anyMatch(p -> p.contains("userPayment/openRedPack")));
        assertEquals("More coupons", more.getText().toString());
        idleUntil(() -> more.getWidth() > 0 && more.getHeight() > 0, 20, 50, 50);
        assertTrue("more coupons can be tapped", more.getWidth() > 0 && more.getHeight() > 0);
        tap(more);
        assertFalse(redBag.isShowing());
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 200, 50, 50);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("the search's coupon list", CateKwCouponListAct.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Against the server stand-in: its subsidy coupon passes the check for a user who has not had its
     * red bag, the user's order of it brings the red bag, whose open button, refused by the stand-in,
     * shows again to be tapped again, and the next 立即购买 says it has been had.
     * Neither dialog can be cancelled: each one's close button has a size and leaves it, and keep-buying
     * reopens the coupon's plain detail.
     */
    @Test
    public void theServerStandInAnswersTheSubsidyAndTheOrdersRedBagPerUser() throws Exception {
        CardServer cards = CardServer.start();
        logIn(cards, "13800138002");
        Dialog redBag = buyThenTapTheStrip("1036");
        assertEquals(List.of(cards.data().coupon(1036).getString("title"), "平台补贴" + cards.data().coupon(1036).getString("subsidy") + "元"),
                shownTexts(redBag.getWindow().getDecorView(), false));
        ImageView open = redBag.findViewById(R.id.ivOpen);
        long asked = cards.requests.stream().filter(r -> r.contains("userPayment/openRedPack")).count();
        for (int tries = 1; tries <= 2; tries++) {
            int toasts = ShadowToast.shownToastCount();
            tap(open);
            idleUntil(() -> ShadowToast.shownToastCount() > toasts, 200, 50, 50);
            assertEquals("the open button asks to open the bag", asked + tries, cards.requests.stream().filter(r -> r.contains("userPayment/openRedPack")).count());
            assertTrue("a refused open leaves the open button showing", open.isShown() && open.getAlpha() == 1f && open.getImageAlpha() == 255);
        }

        tapItsSizedButton(redBag, R.id.ivClose);
        assertFalse("the close button leaves the bag", redBag.isShowing());
        tap(findText(page.getWindow().getDecorView(), "立即购买"));
        FirstOrderAlertDialog hadIt = waitForDialog(FirstOrderAlertDialog.class);
        assertTrue(shownTexts(hadIt.getWindow().getDecorView(), false).stream().anyMatch(t -> t.contains("已领过")));
        tapItsSizedButton(hadIt, R.id.ivClose);
        assertFalse(hadIt.isShowing());

        tap(findText(page.getWindow().getDecorView(), "立即购买"));
        idleUntil(() -> ShadowDialog.getLatestDialog() != hadIt, 200, 50, 50);
        FirstOrderAlertDialog again = waitForDialog(FirstOrderAlertDialog.class);
        tapItsSizedButton(again, R.id.tvBtnKeepBuy);
        assertFalse(again.isShowing());
        assertTrue("keep buying reopens the coupon as a plain one", page.isFinishing());
        assertEquals(CouponDetailAct.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    private static void tapItsSizedButton(Dialog dialog, int id) {
        View button = dialog.findViewById(id);
        assertTappable(dialog.getContext().getResources().getResourceEntryName(id), button);
        tap(button);
    }

    /**
     * Against the server stand-in: the title, price and subsidy strip start below the banner, under the footer
     * and below the window. A finger's swipe brings them between the title and the footer; a second one, past the
     * banner, scrolls the list on (it once sprang back to the top: its scroll listener tapped the title's 宝贝 tab),
     * and the header's 分享 and subsidy strip take a finger (share dialog, subsidy page).
     */
    @Test
    public void theHeadersShareAndSubsidyStripCanBeTapped() throws Exception {
        CardServer cards = CardServer.start();
        openDetail("1011");
        View subsidies = page.findViewById(R.id.cl_official_subsidies);
        swipe(400, 240);
        assertSeen(R.id.tv_coupon_title, R.id.tv_final_price, R.id.tv_share, R.id.cl_official_subsidies);
        assertTrue(((TextView) page.findViewById(R.id.tv_coupon_title)).getText().toString().contains(cards.data().coupon(1011).getString("title")));
        assertEquals("188.00", ((TextView) page.findViewById(R.id.tv_final_price)).getText().toString());
        swipe(400, 240);
        assertSeen(R.id.tv_share, R.id.cl_official_subsidies);

        tap(page.findViewById(R.id.tv_share));
        waitForDialog(ShareDialog.class).dismiss();

        assertTrue("the subsidy strip holds its words", shownTexts(subsidies, false).contains("快去抢补贴吧 #"));
        tap(subsidies);
        Intent subsidy = waitForStart(page, "the subsidy page is opened");
        assertEquals(CpApp.getOnlineConfig().getSubsidyUrl(), subsidy.getStringExtra("url"));
    }

    /**
     * Against the server stand-in: the item's text of the data file (coupon/detail/fetchText) shows below the subsidy
     * strip, its delivery, service line and comment keywords, and a finger on 参数 opens the props dialog with its props.
     */
    @Test
    public void theItemsTextShowsAndParamsOpensItsProps() throws Exception {
        CardServer cards = CardServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("onLineConfig", Context.MODE_PRIVATE).edit()
                .putInt("nj_detail_comment_switch", 1).commit();
        OnLineConfigManager.release();
        openDetail("1011");
        swipe(400, 240);
        swipe(400, 240);
        JSONObject coupon = cards.data().coupon(1011);
        JSONObject text = coupon.getJSONObject("detail_text");
        List<String> shown = shownTexts(page.getWindow().getDecorView(), false);
        for (String expected : new String[] {text.getJSONObject("delivery").getString("from"), text.getJSONObject("delivery").getString("postage"),
                text.getJSONArray("consumer_protection").getJSONObject(0).getString("title"), text.getJSONObject("display_service").getString("description")}) {
            assertTrue(expected + " shows in " + shown, shown.contains(expected));
        }
        String keyword = coupon.getJSONArray("comment_words").getString(0);
        assertTrue("the comment keyword " + keyword + " shows", shown.stream().anyMatch(t -> t.startsWith(keyword + "(")));

        tap(findText(page.getWindow().getDecorView(), "参数"));
        String prop = text.getJSONObject("props").keySet().iterator().next();
        assertTrue("参数 opens the props dialog with " + prop, idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), false).containsAll(List.of(prop, text.getJSONObject("props").getString(prop))), 200, 50, 50));
        View props = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView key = findText(props, prop);
        assertBeside("the key " + prop + ", then its value", key, findText(props, text.getJSONObject("props").getString(prop)));
        assertTrue("the key stands inset from the window's edge and reads on the dialog", inWindow(key)[0] > 0 && contrastBehind(key) >= 3);
    }

    /** Each view is shown whole between the title bar and the footer's 立即购买. */
    private void assertSeen(int... ids) {
        View root = page.getWindow().getDecorView();
        View title = titleButton(root, false);
        int top = inWindow(title)[1] + title.getHeight();
        int bottom = inWindow(findText(root, "立即购买"))[1];
        for (int id : ids) {
            View view = page.findViewById(id);
            assertTrue(page.getResources().getResourceEntryName(id) + " is seen between the title and the footer",
                    view.isShown() && inWindow(view)[1] >= top && inWindow(view)[1] + view.getHeight() <= bottom);
        }
    }

    /** A finger's drag on the page from y0 up to y1 at its middle, in steps with the frames between them, as a user scrolls. */
    private void swipe(float y0, float y1) {
        com.lanrito.card.Screens.swipe(page.getWindow().getDecorView(), y0, y1);
    }

    /** The page runs under its see-through title, whose 分享 and back stand above the banner and take a finger. */
    @Test
    public void theTitlesShareAndBackTakeAFinger() throws Exception {
        openDetail("4711");
        View root = page.getWindow().getDecorView();
        tap(titleButton(root, true));
        waitForDialog(ShareDialog.class).dismiss();
        tap(titleButton(root, false));
        assertTrue("back closes the page", page.isFinishing());
    }

    /** Against the server stand-in, the shop card below the page is compact: the logo beside the shop's name, each score beside its level word. */
    @Test
    public void theShopCardShowsItsLogoBesideTheNameAndEachScoreBesideItsLevel() throws Exception {
        CardServer cards = CardServer.start();
        openDetail("1036");
        for (int i = 0; i < 10 && (page.findViewById(R.id.cpShopName) == null || !page.findViewById(R.id.cpShopName).isShown()); i++) {
            swipe(400, 240);
        }
        assertEquals(cards.data().shop(cards.data().coupon(1036).getIntValue("shop_id")).getString("name"), ((TextView) page.findViewById(R.id.cpShopName)).getText().toString());
        assertBeside("the logo, then the shop's name", page.findViewById(R.id.figShopIcon), page.findViewById(R.id.cpShopName));
        assertBeside("宝贝描述, then its level", page.findViewById(R.id.cpShopDec), page.findViewById(R.id.imgShopDec));
        assertBeside("卖家服务, then its level", page.findViewById(R.id.cpSellerServer), page.findViewById(R.id.imgSellerServer));
        assertBeside("物流服务, then its level", page.findViewById(R.id.cpLogisticsServer), page.findViewById(R.id.imgLogisticsServer));
    }

    /**
     * Against the server stand-in, 白桃乌龙茶 is searched from 首页's search box and its row tapped: swiped down its knock v4
     * detail to 宝贝详情, the coupon's description pictures of the data file show with their size, and the 详情 tab is picked;
     * it stays picked while the price tips row below the pictures passes under the title bar.
     */
    @Test
    public void theDescriptionPicturesShowUnderItsDetailTitle() throws Exception {
        String title = CardServer.start().data().coupon(1036).getString("title");
        openBySearching(title, title);
        idleUntil(() -> findText(page.getWindow().getDecorView(), "立即购买") != null, 200, 50, 50);
        View root = page.getWindow().getDecorView();
        View bar = titleButton(root, false);
        int barBottom = inWindow(bar)[1] + bar.getHeight();
        // swiped until the first picture has come up to the title bar, passing 宝贝详情 on the way
        for (int i = 0; i < 12 && (page.findViewById(R.id.fivImageDesc) == null || inWindow(page.findViewById(R.id.fivImageDesc))[1] > barBottom); i++) {
            TextView heading = findText(root, "宝贝详情");
            if (heading != null && inWindow(heading)[1] < root.getHeight() && page.findViewById(R.id.fivImageDesc) != null) {
                assertTrue("the picture lies under 宝贝详情", inWindow(page.findViewById(R.id.fivImageDesc))[1] >= inWindow(heading)[1] + heading.getHeight());
            }
            swipe(400, 240);
        }
        FrescoImageView picture = page.findViewById(R.id.fivImageDesc);
        assertTrue("a picture shows under 宝贝详情", picture != null && idleUntil(() -> picture.getHierarchy().hasImage()));
        assertPictureSized("the description picture", picture);
        assertTrue("the 详情 tab is picked", page.findViewById(R.id.vwShopDescLine).isShown());
        // swiped on until the price tips row below the pictures lies under the title bar: 详情 stays picked
        RecyclerView list = (RecyclerView) picture.getParent();
        Supplier<View> tips = () -> findView(list, View.class, v -> v.getParent() == list && list.getChildViewHolder(v) instanceof CouponDetailPriceTipsHolder);
        for (int i = 0; i < 20 && (tips.get() == null || inWindow(tips.get())[1] > barBottom); i++) {
            swipe(400, 340);
        }
        View row = tips.get();
        assertTrue("the price tips row lies under the title bar", row != null && inWindow(row)[1] <= barBottom && inWindow(row)[1] + row.getHeight() > barBottom);
        assertTrue("the 详情 tab stays picked", page.findViewById(R.id.vwShopDescLine).isShown());
    }

    /**
     * From the home's search box, the server stand-in's 白桃乌龙茶 opens its knock v4 detail, which shows under 相似推荐 a row
     * of six coupons of its category (activity/actCenter/getByActId, data_type 1), each title clear of the next column's,
     * and under 相关推荐, inset from the window's edge, its related ones (data_type 2); a finger on one opens its page.
     */
    @Test
    public void theSimilarRowAndTheRelatedCouponsShowAndATapOpensOne() throws Exception {
        CardServer cards = CardServer.start();
        openBySearching("白桃乌龙茶", cards.data().coupon(1036).getString("title"));
        View root = page.getWindow().getDecorView();
        idleUntil(() -> cards.requests.stream().anyMatch(r -> r.contains("actCenter/getByActId?act_id=1036&") && r.contains("&data_type=2&")));
        swipeToSeen(() -> page.findViewById(R.id.rv_rec_list) == null ? null : ((ViewGroup) page.findViewById(R.id.rv_rec_list)).getChildAt(0));
        ViewGroup row = page.findViewById(R.id.rv_rec_list);
        assertEquals("a row of six", 6, row.getChildCount());
        for (int i = 0; i < 6; i++) {
            TextView title = row.getChildAt(i).findViewById(R.id.tv_cp_title);
            JSONObject coupon = cards.data().coupons().stream().filter(c -> c.getString("title").equals(title.getText().toString())).findFirst().get();
            assertEquals(title.getText() + " is of the category", 3, coupon.getIntValue("cate_id"));
            assertFalse("no empty line in " + title.getText() + "'s cell", shownTexts(row.getChildAt(i), true).contains(""));
            if (i % 3 > 0) {
                TextView left = row.getChildAt(i - 1).findViewById(R.id.tv_cp_title);
                assertTrue(left.getText() + " ends before " + title.getText(), inWindow(left)[0] + left.getWidth() < inWindow(title)[0]);
            }
        }
        String first = ((TextView) row.getChildAt(0).findViewById(R.id.tv_cp_title)).getText().toString();
        String firstId = cards.data().coupons().stream().filter(c -> c.getString("title").equals(first)).findFirst().get().getString("coupon_id");
        tap(row.getChildAt(0));
        assertEquals("a similar coupon opens its page", firstId, waitForStart(page, "a similar coupon opens a page").getStringExtra("couponId"));

        TextView title = (TextView) swipeToSeen(() -> findText(root, "相关推荐"));
        assertTrue("相关推荐 stands inset from the window's edge", inWindow(title)[0] > 0);
        tap(swipeToSeen(() -> findView(root, TextView.class, t -> t.isShown() && t.getText().toString().equals(first) && inWindow(t)[1] > inWindow(title)[1])));
        Activity next = Robolectric.buildActivity(KnockV4CouponDetailActivity.class, waitForStart(page, "a related coupon opens a page")).setup().get();
        assertTrue("the related coupon's page shows it", idleUntil(() -> findTextHolding(next.getWindow().getDecorView(), first, true) != null));
    }

    /** From 首页's search box, word searched and the row of title tapped by finger: the knock v4 detail it opens, set up as page. */
    private void openBySearching(String word, String title) {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false); // the search list's platform guide, seen before
        MainAct main = Robolectric.buildActivity(MainAct.class, new Intent(RuntimeEnvironment.getApplication(), MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "home")).setup().get();
        tap(idleUntilFound(() -> findText(main.getWindow().getDecorView(), "连衣裙"))); // the search box
        SearchActivity search = openNext(main, SearchActivity.class);
        EditText input = search.findViewById(R.id.et_input);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(idleUntilFound(() -> findTextHolding(search.findViewById(R.id.fl_list_container_view), title, true)));
        Intent detail = waitForStart(search, "the row opens its detail");
        assertEquals(KnockV4CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        page = Robolectric.buildActivity(KnockV4CouponDetailActivity.class, detail).setup().get();
    }

    /** Swipes the page until the view that find finds is seen whole between the title bar and the footer (down once it is above); that view. */
    private View swipeToSeen(java.util.function.Supplier<View> find) {
        View root = page.getWindow().getDecorView();
        View title = titleButton(root, false);
        java.util.function.Predicate<View> seen = view -> view != null && view.isShown() && inWindow(view)[1] >= inWindow(title)[1] + title.getHeight()
                && inWindow(view)[1] + view.getHeight() <= inWindow(findText(root, "立即购买"))[1];
        for (int i = 0; i < 20 && !idleUntil(() -> seen.test(find.get()), 4, 50, 50); i++) {
            boolean above = find.get() != null && find.get().isShown() && inWindow(find.get())[1] < inWindow(title)[1];
            swipe(above ? 300 : 400, above ? 400 : 300);
        }
        assertTrue("seen between the title and the footer", seen.test(find.get()));
        return find.get();
    }

    /** Opens the coupon's knock v4 detail by its link, until it shows 立即购买. */
    private void openDetail(String couponId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.routeUrl(PingbackBuilder.create(from, "nanjika://m.coupon.example/coupon/redpacketSubsidy/" + couponId + "?activity_type=35",
                false, PingbackPageUtil.createPage("test", null)));
        page = Robolectric.buildActivity(KnockV4CouponDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        idleUntil(() -> findText(page.getWindow().getDecorView(), "立即购买") != null, 200, 50, 50);
    }

    /** Opens the coupon's knock v4 detail by its link, taps 立即购买, swipes the order-rebate strip up from below the window and taps it; the red bag that opens. */
    private Dialog buyThenTapTheStrip(String couponId) {
        openDetail(couponId);
        tap(findText(page.getWindow().getDecorView(), "立即购买"));

        View strip = page.findViewById(R.id.order_animation);
        idleUntil(strip::isShown, 200, 50, 50);
        assertTrue("the strip says what it is", shownTexts(strip, false).contains("已下单？点我领取返现"));
        swipe(400, 240);
        tap(strip);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RedbagOpenDialog, 200, 50, 50);
        return ShadowDialog.getLatestDialog();
    }
}
