package com.lanrito.card.refactor.search.container.view;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.contrastBehind;
import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.findAnyText;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.findTextHolding;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.open;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.rowOf;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.shownTexts;
import static com.lanrito.card.Screens.swipe;
import static com.lanrito.card.Screens.swipeUp;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.titleButton;
import static com.lanrito.card.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.cate.collection.CateCollectionAct;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.search.main.brand.SearchAladdinCardItemDetailAct;
import com.lanrito.card.page.search.main.brand.params.AladdinDetailParams;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.lanrito.card.refactor.search.core.SearchCoupon;
import com.lanrito.card.refactor.search.list.mvp.view.SearchSinglePlatformListFragment;
import com.lanrito.card.server.CardData;
import com.lanrito.card.server.CardServer;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * The search screen against the app's server stand-in (stubs/server): a word lists just the
 * coupons of the data file whose titles hold it on the platform searched, with the words related
 * to it, from those titles only (shown again after a word with none), above the list only those
 * that find a coupon there; a word with no suggestions asks for them once. From the home's search
 * box, the search home shows the data file's hot words two a row (on each platform's tab those
 * that find its coupons), and a tap on one searches it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchServerStandInTest {

    /**
     * Robolectric sets the clock back for each test, not the animation time last read on its main
     * thread: after a long test (swipes) a frame's scrollers started far ahead and never finished,
     * so HorizontalScrollView took the next test's taps on its tabs for drags. Read once, unlocked,
     * it follows the clock again.
     */
    @Before
    public void setUp() {
        AnimationUtils.currentAnimationTimeMillis();
    }

    @Test
    public void aWordListsJustTheCouponsWhoseTitlesHoldIt() throws Exception {
        CardServer server = CardServer.start();
        String word = "T恤";
        List<String> matching = new ArrayList<>();
        List<String> elsewhere = new ArrayList<>();
        String other = null;
        for (JSONObject coupon : server.data().coupons()) {
            if (!coupon.getString("title").contains(word)) {
                other = other == null ? coupon.getString("title") : other;
            } else if (coupon.getIntValue("platform_id") <= 2) { // 淘宝 and 天猫, the first tab
                matching.add(coupon.getString("title"));
            } else {
                elsewhere.addAll(Arrays.asList(coupon.getString("title").split(" ")));
            }
        }
        assertTrue("the word matches some titles, not all, and one of another platform", matching.size() > 1 && other != null && !elsewhere.isEmpty());

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        EditText input = activity.findViewById(R.id.et_input);
        // first a word with no related words, whose empty answer hides the strip
        input.setText("机械键盘");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> findText(activity.getWindow().getDecorView(), "没有找到相关宝贝") != null);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View listView = activity.findViewById(R.id.fl_list_container_view);
        idleUntil(() -> findText(listView, matching.get(0)) != null);
        assertNotNull("the first match is listed", findText(listView, matching.get(0)));
        assertNotNull("the second match is listed", findText(listView, matching.get(1)));
        assertNull(findText(listView, other));
        Fragment listPager = activity.getSupportFragmentManager().findFragmentById(R.id.fl_list_container_view);
        RecyclerView list = ((SearchSinglePlatformListFragment) listPager.getChildFragmentManager().getFragments().get(0)).getRecyclerView();
        assertEquals("the matches, a card of their titles' words and the search timeline's picture", matching.size() + 2, list.getAdapter().getItemCount());
        View strip = activity.findViewById(R.id.rv_rec_word_scroller);
        idleUntil(() -> findText(strip, "T恤 纯棉") != null);
        TextView shown = findText(strip, "T恤 纯棉");
        assertTrue("the related word shows above the list, its own width", shown != null && shown.getWidth() < strip.getWidth());
        boolean card = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int at = i;
            list.scrollToPosition(at);
            idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            card |= findText(list, "亲子款") != null;
            for (String w : elsewhere) {
                assertNull("no word of another platform's title: " + w, findText(list, w));
            }
        }
        assertTrue("the card of the titles' words shows", card);
        input.setText("跑鞋"); // only JD titles hold it, and 跑鞋 女
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse("no word above the list that finds nothing on 淘宝", idleUntil(() -> findText(strip, "跑鞋 女") != null, 40, 50, 0));
    }

    @Test
    public void aWordWithNoSuggestionsAsksForThemOnce() throws Exception {
        CardServer server = CardServer.start();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.et_input)).setText("机械键盘");
        IntSupplier asked = () -> (int) server.requests.stream().filter(r -> r.contains("suggestWord")).count();
        assertTrue("the suggestions are asked for", idleUntil(() -> asked.getAsInt() > 0));
        idleUntil(() -> false, 40, 20, 50);
        assertEquals("an empty answer is not asked again", 1, asked.getAsInt());
    }

    /**
     * A shop's name, searched from the home's search box, shows its brand card; a tap opens the
     * brand page: the shop's header over the sort bar (one row) and the shop's coupons, which 价格
     * sorts by price and a category picked under 筛选 narrows; the header folds away as the list
     * scrolls, and back returns to the list.
     */
    @Test
    public void aShopsBrandCardOpensItsPageWhereASortReordersAndAFilterNarrowsItsCoupons() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false); // seen before: a tap reaches the list
        SearchActivity activity = searchFromHome("轻衣女装店");
        Supplier<TextView> card = () -> activity.findViewById(R.id.tv_brand_title) != null && activity.findViewById(R.id.tv_brand_title).isShown() ? activity.findViewById(R.id.tv_brand_title) : null;
        tap(idleUntilFound(card));
        Activity page = open(waitForStart(activity, "the brand card opens the brand page"));
        assertEquals(SearchAladdinCardItemDetailAct.class, page.getClass());
        View root = page.getWindow().getDecorView();
        List<JSONObject> coupons = CardServer.start().data().coupons().stream().filter(c -> c.getIntValue("shop_id") == 15).collect(Collectors.toList());
        Predicate<List<JSONObject>> firstTwo = list -> findText(root, list.get(0).getString("title")) != null && findText(root, list.get(1).getString("title")) != null;
        assertTrue("the shop's coupons show", idleUntil(() -> firstTwo.test(coupons)));
        assertEquals("轻衣女装店", ((TextView) page.findViewById(R.id.tv_brand_title)).getText().toString());
        assertPictureSized("the header's picture", page.findViewById(R.id.fiv_brand_bg));
        assertBeside("推荐, then 热销", findText(root, "推荐"), findText(root, "热销"));
        assertBeside("价格, then 筛选", findText(root, "价格"), findText(root, "筛选"));

        coupons.sort(Comparator.comparing(c -> new java.math.BigDecimal(CardData.finalPrice(c))));
        tap(findText(root, "价格"));
        assertTrue("价格 puts the cheapest first", idleUntil(() -> firstTwo.test(coupons)));
        assertBeside("the cheapest, then the next", findText(root, coupons.get(0).getString("title")), findText(root, coupons.get(1).getString("title")));

        tap(findText(root, "筛选"));
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // the drawer slides in as it draws; Robolectric draws no frames, so the test does
        assertTrue("the filter drawer offers the shop's categories", idleUntil(() -> {
            root.draw(new Canvas(frame));
            TextView dresses = findText(root, "连衣裙");
            return dresses != null && inWindow(dresses)[0] + dresses.getWidth() <= root.getWidth() && inWindow(findText(root, "确定"))[0] + findText(root, "确定").getWidth() == root.getWidth();
        }, 200, 20, 50));
        tap(findText(root, "连衣裙"));
        tap(findText(root, "确定"));
        coupons.removeIf(c -> c.getIntValue("subcate_id") != 101);
        assertTrue("the list narrows to the dresses", idleUntil(() -> firstTwo.test(coupons) && findText(root, "防晒冰袖 2双装") == null));
        assertBeside("the cheapest dress, then the next", findText(root, coupons.get(0).getString("title")), findText(root, coupons.get(1).getString("title")));

        View sorts = (View) findText(root, "推荐").getParent();
        int sortsAt = inWindow(sorts)[1];
        swipe(root, root.getHeight() * 0.9f, root.getHeight() * 0.4f);
        int folds = ((AppBarLayout) page.findViewById(R.id.app_bar_layout)).getTotalScrollRange();
        assertTrue("the header folds away as the list scrolls", folds > 0 && inWindow(sorts)[1] == sortsAt - folds);
        tap(titleButton(root, false));
        assertTrue("back returns to the list", page.isFinishing() && card.get() != null);
    }

    @Test
    public void theHomesSearchBoxOpensTheHotWordsTwoARowAndATapSearchesOne() throws Exception {
        SearchActivity activity = openSearchHome();
        View home = activity.findViewById(R.id.fl_home_view);
        assertBeside("连衣裙 法式, then 连衣裙 碎花", findText(home, "连衣裙 法式"), findText(home, "连衣裙 碎花"));
        assertBeside("乌龙茶 冷泡, then 收纳箱", findText(home, "乌龙茶 冷泡"), findText(home, "收纳箱"));
        // 换一换 heads the words; the platform pages beside this one, with none, show no lone 换一换
        assertEquals("one 换一换", 1, Collections.frequency(shownTexts(home, false), "换一换"));
        tap(findText(home, "乌龙茶 冷泡"));
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue("the tapped word's coupons are listed", idleUntil(() -> findText(listView, "冷泡乌龙茶包 30包") != null));
        assertEquals("乌龙茶 冷泡", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
    }

    /**
     * The search home's 拼多多 and 京东 tabs get the words that find a coupon on their platform, not
     * 淘宝's, and a finger tap on one lists its coupon there, below 京东's top banner, whose tap opens its link.
     */
    @Test
    public void theJDAndPDDTabsOfTheSearchHomeGetWordsThatFindTheirCoupons() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false); // seen before: a tap reaches the banner
        SearchActivity activity = openSearchHome();
        View home = activity.findViewById(R.id.fl_home_view);
        Predicate<String> onScreen = word -> findText(home, word) != null && inWindow(findText(home, word))[0] >= 0
                && inWindow(findText(home, word))[0] < home.getWidth();
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (String[] tab : new String[][]{{"拼多多", "芒果 3斤"}, {"京东", "跑鞋 男"}}) {
            tap(findText(activity.findViewById(R.id.tsi_platform_switcher), tab[0]));
            // the pager slides to the tab's page as it draws; Robolectric draws no frames, so the test does
            assertTrue(tab[0] + "'s word shows", idleUntil(() -> {
                decor.draw(new Canvas(frame));
                return onScreen.test(tab[1]);
            }, 200, 20, 50));
            for (String taobao : new String[]{"连衣裙 法式", "连衣裙 碎花", "乌龙茶 冷泡", "收纳箱"}) {
                assertFalse("no 淘宝 word on " + tab[0] + "'s page: " + taobao, onScreen.test(taobao));
            }
        }
        tap(findText(home, "跑鞋 男"));
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue("the tapped word's 京东 coupon is listed", idleUntil(() -> findText(listView, "轻量缓震跑鞋 男款") != null));
        // above it, settled in the middle as wide as the list less its margins, the data file's nj_search_jd_topbanner,
        // whose tap opens its link, the collection 跑步装备
        Predicate<FrescoImageView> settled = b -> b.getId() == R.id.fiv_top_oper && b.getHierarchy().hasImage() && inWindow(b)[0] * 2 + b.getWidth() == decor.getWidth();
        assertTrue("the banner settles", idleUntil(() -> {
            decor.draw(new Canvas(frame));
            return findView(listView, FrescoImageView.class, settled) != null;
        }, 200, 20, 50));
        FrescoImageView banner = findView(listView, FrescoImageView.class, settled);
        assertPictureSized("the banner", banner);
        assertTrue("the banner stands above the coupons", inWindow(banner)[1] + banner.getHeight() <= inWindow(findText(listView, "轻量缓震跑鞋 男款"))[1]);
        tap(banner);
        View collection = openNext(activity, CateCollectionAct.class).getWindow().getDecorView();
        assertTrue("跑步装备's coupons", idleUntil(() -> findText(collection, "马拉松竞速跑鞋 碳板") != null));
    }

    /**
     * A short list's end, reached by finger, asks the next page; the answered empty page ends
     * load-more with no 网络不可用 toast.
     */
    @Test
    public void theAnsweredEmptyPageAtAShortListsEndShowsNoNetworkToast() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false); // seen before: a swipe reaches the list
        SearchActivity activity = searchFromHome("乌龙");
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue(idleUntil(() -> findText(listView, "冷泡乌龙茶包 30包") != null));
        CardServer server = CardServer.start();
        IntSupplier nextPages = () -> (int) server.requests.stream().filter(r -> r.contains("listByWordForTb?") && r.contains("&page=1&")).count();
        int asked = nextPages.getAsInt();
        View root = activity.getWindow().getDecorView();
        swipe(root, root.getHeight() * 0.8f, root.getHeight() * 0.2f);
        assertTrue("the next page is asked for", idleUntil(() -> nextPages.getAsInt() > asked));
        // The answer may come a little after the ask: a second's watch, as a user's eye would keep.
        assertFalse("no network toast", idleUntil(() -> ShadowToast.showedToast(activity.getString(R.string.toast_network_none)), 20, 50, 0));
    }

    /**
     * With the server stand-in stopped (connections refused; Android still reports a network), the
     * home's search box opens the search home, whose hot-word requests fail; it stays open and
     * usable: each typed word is searched, and back on the search home shows it as history.
     */
    @Test
    public void theSearchHomeStaysUsableWhenTheServerIsStopped() throws Exception {
        CardServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "home");
        MainAct main = Robolectric.buildActivity(MainAct.class, intent).setup().get();
        TextView box = idleUntilFound(() -> findText(main.getWindow().getDecorView(), "连衣裙"));
        serve(new MockWebServer()).shutdown(); // the server goes: its address now refuses connections
        tap(box);
        SearchActivity activity = openNext(main, SearchActivity.class);
        EditText input = activity.findViewById(R.id.et_input);
        View home = activity.findViewById(R.id.fl_home_view);
        for (String word : new String[]{"围巾", "手套"}) { // the first back loads the search home again, the second refreshes it
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            tap(activity.findViewById(R.id.iv_back));
            assertTrue("back on the search home, " + word + " shows as history", idleUntil(() -> findText(home, word) != null));
        }
    }

    /** A word that finds nothing on 淘宝 (女装, a category's title) lists similar coupons there below the tip row. */
    @Test
    public void aWordWithNoMatchesListsSimilarCouponsBelowTheTipRow() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false);
        SearchActivity activity = searchFromHome("女装");
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue("the tip row shows", idleUntil(() -> findTextHolding(listView, "没有找到相关宝贝，帮你找到了相似的商品", true) != null));
        TextView similar = findText(listView, "纯棉白色T恤 女款宽松短袖");
        assertTrue("a similar coupon below it", similar != null && inWindow(similar)[1] > inWindow(findTextHolding(listView, "相似的商品", true))[1]);
    }

    /**
     * The search timeline's picture goes only to the words it is for: a word with no match says
     * 没有找到相关宝贝 with no picture; its own word lists it, and its tap opens its link.
     */
    @Test
    public void theTimelinesPictureShowsOnlyInItsOwnWordsList() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false);
        SearchActivity activity = searchFromHome("qwzx无此宝贝");
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue("a word with no match says so", idleUntil(() -> findText(listView, "没有找到相关宝贝") != null));
        assertNull("with no picture", listView.findViewById(R.id.fivCover));
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("T恤");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FrescoImageView picture = idleUntilFound(() -> listView.findViewById(R.id.fivCover));
        assertPictureSized("its own word's picture", picture);
        int bottom = inWindow(listView)[1] + listView.getHeight();
        for (int i = 0; i < 5 && inWindow(picture)[1] + picture.getHeight() / 2 >= bottom; i++) { // a finger brings its middle up
            swipe(listView.getRootView(), bottom - listView.getHeight() * 0.3f, bottom - listView.getHeight() * 0.6f);
        }
        tap(picture);
        View collection = openNext(activity, CateCollectionAct.class).getWindow().getDecorView();
        assertTrue("夏日清凉's coupons", idleUntil(() -> findText(collection, "夏季碎花连衣裙 雪纺中长款") != null));
    }

    /**
     * A word one character off a hot word (连衣群) lists 连衣裙's coupons below a row tagged 连衣裙 that
     * offers 连衣群, readably on its own width; the list's end adds no such row, and a tap on 连衣群
     * searches it as typed, uncorrected.
     */
    @Test
    public void aMisspeltWordListsTheCorrectedWordsCouponsBelowTheCorrectionRow() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false);
        SearchActivity activity = searchFromHome("连衣群");
        View listView = activity.findViewById(R.id.fl_list_container_view);
        String title = "夏季碎花连衣裙 雪纺中长款";
        TextView coupon = idleUntilFound(() -> findText(listView, title));
        TextView corrected = findText(listView, "连衣裙");
        TextView original = findText(listView, "连衣群");
        assertTrue("the corrected word shows above the coupons", corrected != null && inWindow(corrected)[1] < inWindow(coupon)[1]);
        assertTrue("the original offered on its own width, readably", original != null && original.getWidth() < listView.getWidth() / 2 && contrastBehind(original) >= 3);
        RecyclerView list = findView(listView, RecyclerView.class);
        int type = list.getChildViewHolder(rowOf(list, original)).getItemViewType();
        IntSupplier rows = () -> (int) IntStream.range(0, list.getAdapter().getItemCount()).filter(i -> list.getAdapter().getItemViewType(i) == type).count();
        CardServer server = CardServer.start();
        String asTyped = "word=" + URLEncoder.encode("连衣群", "UTF-8") + "&";
        IntSupplier asked = () -> (int) server.requests.stream().filter(r -> r.contains("listByWordForTb?") && r.contains(asTyped) && r.contains("&page=1&")).count();
        for (int swipes = 0; swipes < 10 && asked.getAsInt() == 0; swipes++) {
            swipeUp(list);
        }
        assertFalse("the next page adds no correction row", idleUntil(() -> rows.getAsInt() > 1, 20, 50, 0));
        list.scrollToPosition(0);
        tap(idleUntilFound(() -> findText(listView, "连衣群")));
        String search = idleUntilFound(() -> server.requests.stream().filter(r -> r.contains(asTyped) && r.contains("&page=0&")).skip(1).findFirst().orElse(null));
        assertTrue("连衣群 searched uncorrected: " + search, search.contains("&with_correct=0&"));
        // Its answer replaces 连衣裙's coupons; a second's watch finds no correction come back.
        assertTrue("answered as typed", idleUntil(() -> findText(listView, title) == null)
                && !idleUntil(() -> findText(listView, "连衣裙") != null || findText(listView, title) != null, 20, 50, 0));
    }

    /** A shop's name, searched from the home's search box, shows the shop's brand card with three of its coupons. */
    @Test
    public void aShopsNameShowsItsBrandCardWithThreeOfItsCoupons() throws Exception {
        SearchActivity activity = searchFromHome("暖居家纺旗舰店");
        TextView title = idleUntilFound(() -> activity.findViewById(R.id.tv_brand_title));
        assertTrue("the card shows the shop", title.isShown() && title.getText().toString().equals("暖居家纺旗舰店"));
        assertNotNull(findText(activity.findViewById(R.id.tv_brand_desc), "家纺 收纳"));
        List<JSONObject> coupons = new ArrayList<>();
        CardServer.start().data().coupons().stream().filter(c -> c.getIntValue("shop_id") == 11).limit(3).forEach(coupons::add);
        int[] items = {R.id.cp_item_start, R.id.cp_item_middle, R.id.cp_item_end};
        for (int i = 0; i < 3; i++) {
            View item = activity.findViewById(items[i]);
            assertNotNull("coupon " + i + "'s price", findText(item, CardData.finalPrice(coupons.get(i))));
            assertPictureSized("coupon " + i + "'s picture", item.findViewById(R.id.fiv_coupon_icon));
        }
    }

    /**
     * The rights word, searched, shows four of its six rights; the switch unfolds the other two and
     * folds them again, and a right's tap opens its page.
     */
    @Test
    public void theRightsWordShowsItsRightsWhoseSwitchUnfoldsAndFoldsThem() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false); // seen before: a tap reaches the list
        SearchActivity activity = searchFromHome("四件套");
        View root = activity.getWindow().getDecorView();
        Predicate<String> seen = text -> findAnyText(root, text) != null && findAnyText(root, text).getGlobalVisibleRect(new Rect());
        assertTrue("four rights show", idleUntil(() -> seen.test("家纺会员") && seen.test("运动会员")));
        assertFalse("the fifth is folded", seen.test("鲜果会员"));
        View right = (View) findText(root, "家纺会员").getParent();
        assertPictureSized("a right's icon", right.findViewById(R.id.fiv_icon));
        assertPictureSized("its watermark", right.findViewById(R.id.bottom_right_water_mark));
        tap(findText(root, "展开更多权益"));
        assertTrue("the switch unfolds the rest", idleUntil(() -> seen.test("鲜果会员") && seen.test("海淘会员"), 200, 0, 50));
        tap(findText(root, "收起更多权益"));
        assertTrue("and folds them", idleUntil(() -> !seen.test("鲜果会员"), 200, 0, 50));
        tap(findText(root, "家纺会员"));
        Intent page = waitForStart(activity, "a right's tap opens its page");
        assertEquals(SearchAladdinCardItemDetailAct.class.getName(), page.getComponent().getClassName());
        assertEquals(11, ((AladdinDetailParams) page.getSerializableExtra("aladdinDetailParams")).getSearchAladdinItem().getId());
    }

    /**
     * A word with one match on 淘宝 (雪纺) comes with similar coupons below the tip row; its end,
     * reached by finger twice, asks the next page once, never the first again, and lists no coupon twice.
     */
    @Test
    public void aListWithSimilarCouponsAsksTheNextPageAtItsEndAndListsNoCouponTwice() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false); // seen before: a swipe reaches the list
        CardServer server = CardServer.start();
        int before = server.requests.size();
        SearchActivity activity = searchFromHome("雪纺");
        idleUntilFound(() -> findText(activity.findViewById(R.id.fl_list_container_view), "夏季碎花连衣裙 雪纺中长款"));
        Fragment listPager = activity.getSupportFragmentManager().findFragmentById(R.id.fl_list_container_view);
        RecyclerView list = ((SearchSinglePlatformListFragment) listPager.getChildFragmentManager().getFragments().get(0)).getRecyclerView();
        IntSupplier coupons = () -> (int) ((ExRvAdapterBase<?, ?>) list.getAdapter()).getItems().stream().filter(row -> ((SearchViewHolderData<?, ?>) row).getPayload() instanceof SearchCoupon).count();
        int listed = coupons.getAsInt();
        Supplier<List<String>> pages = () -> server.requests.stream().skip(before).filter(r -> r.contains("listByWordForTb?")).map(r -> r.replaceAll(".*&page=(\\d+)&.*", "$1")).collect(Collectors.toList());
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 6 && list.canScrollVertically(1); j++) {
                swipeUp(list);
            }
            idleUntil(() -> pages.get().size() > 1);
        }
        idleUntil(() -> false, 20, 50, 0); // a second's watch for a further ask
        assertEquals("the end asks page 1 once, never page 0 again", Arrays.asList("0", "1"), pages.get());
        assertEquals("no coupon listed twice", listed, coupons.getAsInt());
    }

    /** The search home, opened from the home's search box, once 淘宝's hot words show (the new user's word, then the hot words). */
    /** The search home, opened as openSearchHome does, with word typed and searched. */
    private static SearchActivity searchFromHome(String word) throws Exception {
        SearchActivity activity = openSearchHome();
        EditText input = activity.findViewById(R.id.et_input);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    private static SearchActivity openSearchHome() throws Exception {
        CardServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "home");
        MainAct main = Robolectric.buildActivity(MainAct.class, intent).setup().get();
        tap(idleUntilFound(() -> findText(main.getWindow().getDecorView(), "连衣裙"))); // the search box
        SearchActivity activity = openNext(main, SearchActivity.class);
        assertTrue("the hot words show", idleUntil(() -> findText(activity.findViewById(R.id.fl_home_view), "收纳箱") != null));
        return activity;
    }
}
