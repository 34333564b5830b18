package com.lanrito.card.refactor.search.container.view;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.assertTappable;
import static com.lanrito.card.Screens.contrastBehind;
import static com.lanrito.card.Screens.findAnyText;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.rowOf;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.acontext.SearchFilterManager;
import com.lanrito.card.refactor.search.list.mvp.view.SearchSinglePlatformListFragment;
import com.lanrito.card.server.CardServer;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The search screen against the app's server: typing shows the server's suggestions, a search
 * (typed, or a picked suggestion) lists the server's coupons, and paging, a new sort, a picked
 * filter and a new search after going back ask the server again with the right parameters; a
 * sort tapped while another's answer is out keeps its list; a failed list request ends in the
 * list's empty state, not endless loading.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFlowTest {

    private final MockWebServer server = new MockWebServer();
    private final List<HttpUrl> listRequests = new CopyOnWriteArrayList<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private volatile boolean listFails;
    private volatile boolean threePlatforms;
    private volatile boolean salesUnanswered;
    private volatile boolean singleChoice;

    @Before
    public void setUp() throws Exception {
        serve(server, request -> {
            HttpUrl url = request.getRequestUrl();
            paths.add(url.encodedPath());
            if (threePlatforms && url.encodedPath().endsWith("search/search/initFilter")) {
                return ok("{\"tabs\":[{\"platform_id\":1,\"platform_name\":\"淘宝\"},{\"platform_id\":3,\"platform_name\":\"京东\"},"
                        + "{\"platform_id\":4,\"platform_name\":\"拼多多\"}]}");
            }
            if (url.encodedPath().endsWith("word/recommend/suggestWord")) {
                return ok("{\"list\":[{\"word\":\"" + url.queryParameter("q") + "女夏\"}]}");
            }
            if (url.encodedPath().endsWith("search/search/listByWordForTb")) {
                listRequests.add(url);
                if (salesUnanswered && "1".equals(url.queryParameter("sort_type"))) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
                }
                return listFails ? new MockResponse().setResponseCode(500) : ok(couponPage(url, singleChoice));
            }
            return ok("{}");
        });
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    /** A full page of 20 coupons named after the word and page, each of a long-named shop, with one brand filter (of one choice, 花花 or 草草, if singleChoice). */
    private static String couponPage(HttpUrl url, boolean singleChoice) {
        StringBuilder body = new StringBuilder("{\"coupon_list\":[");
        for (int i = 0; i < 20; i++) {
            body.append(i == 0 ? "" : ",").append("{\"coupon_id\":").append(i + 1).append(",\"title\":\"")
                    .append(url.queryParameter("word")).append(" p").append(url.queryParameter("page")).append(" #").append(i)
                    .append("\",\"month_sales\":3070,\"shop\":{\"shopName\":\"山泉茶饮官方旗舰店\"}}");
        }
        return body.append("],\"filter\":[{\"display_title\":\"品牌\",\"style\":1,\"filter_name\":\"brand\",")
                .append(singleChoice ? "\"single_choice\":1,\"list\":[{\"id\":\"b1\",\"name\":\"花花\"},{\"id\":\"b2\",\"name\":\"草草\"}]}]}"
                        : "\"list\":[{\"id\":\"b1\",\"name\":\"花花\"}]}]}").toString();
    }

    /**
     * The list requests for this word. A search screen of an earlier test in this JVM still
     * listens on the app's event bus, so requests are told apart by their word.
     */
    private List<HttpUrl> listRequestsFor(String word) {
        List<HttpUrl> requests = new ArrayList<>();
        for (HttpUrl url : listRequests) {
            if (url.queryParameter("word") != null && url.queryParameter("word").startsWith(word)) {
                requests.add(url);
            }
        }
        return requests;
    }

    /** Types the word; then searches it from the keyboard, or picks the server's suggestion. */
    private static SearchActivity searchFor(String word, boolean pickSuggestion) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        EditText input = activity.findViewById(R.id.et_input);
        input.setText(word);
        View suggestPage = activity.findViewById(R.id.fl_suggest_view);
        assertTrue("the server's suggestion shows", idleUntil(() -> findAnyText(suggestPage, word + "女夏") != null
                && findAnyText(suggestPage, word + "女夏").isShown()));
        if (pickSuggestion) {
            tap(findAnyText(suggestPage, word + "女夏"));
        } else {
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        return activity;
    }

    private static SearchSinglePlatformListFragment listPage(SearchActivity activity) {
        Fragment listPager = activity.getSupportFragmentManager().findFragmentById(R.id.fl_list_container_view);
        return (SearchSinglePlatformListFragment) listPager.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void aSearchListsTheServersCouponsAndPagingSortFilterAndANewSearchAskAgain() throws Exception {
        SearchActivity activity = searchFor("连衣裙", false);
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue("the list page shows the server's coupons", idleUntil(() -> findAnyText(listView, "连衣裙 p0 #0") != null));
        assertTrue(findAnyText(listView, "连衣裙 p0 #0").isShown());
        assertEquals("0", listRequestsFor("连衣裙").get(0).queryParameter("page"));
        RecyclerView list = listPage(activity).getRecyclerView();
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling to the end loads the next page.
        list.scrollBy(0, 100000);
        assertTrue("the next page is added", idleUntil(() -> list.getAdapter().getItemCount() == 40));
        assertEquals("1", listRequestsFor("连衣裙").get(1).queryParameter("page"));

        // Another sort asks for the first page again, sorted.
        tap((View) findAnyText(listView, "销量").getParent());
        assertTrue("the sorted list is asked for", idleUntil(() -> listRequestsFor("连衣裙").size() == 3));
        assertEquals("0", listRequestsFor("连衣裙").get(2).queryParameter("page"));
        assertEquals("1", listRequestsFor("连衣裙").get(2).queryParameter("sort_type"));

        // Picking a brand in the filter drawer (opened from the sort bar) asks again with it.
        tap(listView.findViewById(R.id.filter_item));
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The drawer slides in frame by frame (DrawerLayout settles as it draws); Robolectric draws no frames, so the test does.
        // Like a user, it taps once the drawer has come to rest: a touch on a drawer still sliding catches the drawer, not the button.
        assertTrue("the drawer slides in", idleUntil(() -> {
            decor.draw(new Canvas(frame));
            TextView brand = findText(decor, "花花");
            int[] at = new int[2];
            View drawer = brand;
            while (drawer != null && drawer.getId() != R.id.slidingLayout) {
                drawer = (View) drawer.getParent();
            }
            if (brand != null) {
                brand.getLocationInWindow(at);
            }
            return drawer != null && brand.getWidth() > 0 && at[0] + brand.getWidth() <= decor.getWidth()
                    && ((DrawerLayout) drawer.getParent()).isDrawerOpen(drawer);
        }, 200, 20, 50));
        tap(findText(decor, "花花"));
        assertTrue("the filtered list is asked for", idleUntil(() -> listRequestsFor("连衣裙").size() == 4));
        assertEquals("{\"brand\":[\"b1\"]}", listRequestsFor("连衣裙").get(3).queryParameter("filter"));
        assertEquals("1", listRequestsFor("连衣裙").get(3).queryParameter("sort_type"));

        // Back on the home page, a new search shows the list pager again with the new word's coupons.
        tap(activity.findViewById(R.id.tv_confirm));
        activity.onBackPressed();
        idle();
        View home = activity.findViewById(R.id.fl_home_view);
        assertTrue("the home page shows the searched word as history", idleUntil(() -> findAnyText(home, "连衣裙") != null
                && findAnyText(home, "连衣裙").isShown()));
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("鞋");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("the new word's coupons show", idleUntil(() -> findAnyText(listView, "鞋 p0 #0") != null
                && findAnyText(listView, "鞋 p0 #0").isShown()));
        assertEquals("0", listRequestsFor("鞋").get(0).queryParameter("page"));
    }

    /** In a filter of one choice, picking another brand asks for that brand alone. */
    @Test
    public void anotherBrandPickedInAOneChoiceFilterIsAskedFor() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false);
        singleChoice = true;
        SearchActivity activity = searchFor("短袖", false);
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue(idleUntil(() -> findAnyText(listView, "短袖 p0 #0") != null && findAnyText(listView, "短袖 p0 #0").isShown()));
        tap(listView.findViewById(R.id.filter_item));
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn frame by frame until the drawer rests, as in the test above.
        assertTrue("the drawer slides in", idleUntil(() -> {
            decor.draw(new Canvas(frame));
            View drawer = findText(decor, "花花");
            while (drawer != null && drawer.getId() != R.id.slidingLayout) {
                drawer = (View) drawer.getParent();
            }
            return drawer != null && ((DrawerLayout) drawer.getParent()).isDrawerOpen(drawer);
        }, 200, 20, 50));
        tap(findText(decor, "花花"));
        assertTrue(idleUntil(() -> listRequestsFor("短袖").size() == 2));
        assertEquals("{\"brand\":[\"b1\"]}", listRequestsFor("短袖").get(1).queryParameter("filter"));
        tap(findText(decor, "草草"));
        assertTrue("the list is asked for again", idleUntil(() -> listRequestsFor("短袖").size() == 3));
        assertEquals("{\"brand\":[\"b2\"]}", listRequestsFor("短袖").get(2).queryParameter("filter"));
    }

    /**
     * 销量 tapped, its answer slow to come, then 综合 tapped: 综合's request cancels 销量's, which
     * neither fails later, past the 10 s request timeout (real time), nor takes 综合's list away.
     */
    @Test
    public void aSortTappedWhileAnotherIsOutKeepsItsListPastTheTimeout() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false);
        salesUnanswered = true;
        SearchActivity activity = searchFor("长袖", false);
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue(idleUntil(() -> findAnyText(listView, "长袖 p0 #0") != null && findAnyText(listView, "长袖 p0 #0").isShown()));
        tap((View) findAnyText(listView, "销量").getParent());
        assertTrue("销量 is asked for", idleUntil(() -> listRequestsFor("长袖").size() == 2));
        tap((View) findAnyText(listView, "综合").getParent());
        assertTrue("综合's list shows", idleUntil(() -> listRequestsFor("长袖").size() == 3 && findAnyText(listView, "长袖 p0 #0") != null
                && findAnyText(listView, "长袖 p0 #0").isShown()));
        assertFalse("no network toast or timeout page: 综合's list stays", idleUntil(() -> ShadowToast.showedToast(activity.getString(R.string.toast_network_none))
                || findAnyText(listView, "长袖 p0 #0") == null || !findAnyText(listView, "长袖 p0 #0").isShown(), 240, 50, 0));
    }

    /** 综合, the sort in use, tapped again opens its choices right under the sort bar, down to the screen's bottom. */
    @Test
    public void theMixedSortsChoicesOpenUnderTheSortBar() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false);
        SearchActivity activity = searchFor("衬衫", false);
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue(idleUntil(() -> findAnyText(listView, "衬衫 p0 #0") != null && findAnyText(listView, "衬衫 p0 #0").isShown()));
        View sortBar = listView.findViewById(R.id.sort_item_container);
        tap(findAnyText(sortBar, "综合"));
        PopupWindow choices = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue("综合's choices show", choices != null && choices.isShowing());
        View window = choices.getContentView().getRootView();
        int[] bar = new int[2];
        int[] at = new int[2];
        sortBar.getLocationOnScreen(bar);
        window.getLocationOnScreen(at);
        assertEquals("the choices' top", bar[1] + sortBar.getHeight(), at[1]);
        assertEquals("the choices' bottom", activity.getResources().getDisplayMetrics().heightPixels, at[1] + window.getHeight());
    }

    /** A finger reaches it: shown, with a width and a height, and a touch at its centre. The clear button shows only on a word. */
    @Test
    public void aSuggestionsArrowTakesItIntoTheBoxAndTheClearButtonEmptiesIt() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        View clear = activity.findViewById(R.id.iv_clear_all);
        assertFalse("no clear button on the empty box", clear.isShown());
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("裙");
        View suggestPage = activity.findViewById(R.id.fl_suggest_view);
        assertTrue(idleUntil(() -> findAnyText(suggestPage, "裙女夏") != null && findAnyText(suggestPage, "裙女夏").isShown()));
        View arrow = ((View) findAnyText(suggestPage, "裙女夏").getParent()).findViewById(R.id.viSugUp);
        assertTappable("the suggestion's arrow", arrow);
        tap(arrow);
        assertTrue("the suggestion is in the box", idleUntil(() -> "裙女夏".equals(input.getText().toString())));
        assertTappable("the clear button", clear);
        tap(clear);
        assertEquals("", input.getText().toString());
        assertFalse("the clear button hides again", clear.isShown());
        assertFalse("the search home shows again", activity.getSupportFragmentManager().findFragmentById(R.id.fl_home_view).isHidden());
    }

    @Test
    public void theBarsSearchBackAndLayoutSwitchDoWhatTheySay() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false); // seen before: back doesn't close it first
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        EditText input = activity.findViewById(R.id.et_input);
        TextView search = activity.findViewById(R.id.tv_perform_search);
        View layoutSwitch = activity.findViewById(R.id.fl_layout_style);
        assertTappable("the layout switch on the search home", layoutSwitch);
        assertFalse(search.isShown());
        input.setText("拖鞋");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue(idleUntil(() -> findAnyText(listView, "拖鞋 p0 #0") != null && findAnyText(listView, "拖鞋 p0 #0").isShown()));
        assertTappable("搜索 on the result list", search);
        assertEquals("搜索", search.getText().toString());
        assertFalse(layoutSwitch.isShown());
        // 搜索 shows on the list only (typing a word opens the suggestions, where the layout switch takes its place)
        int asked = listRequestsFor("拖鞋").size();
        tap(search);
        assertTrue("搜索 searches the box's word", idleUntil(() -> listRequestsFor("拖鞋").size() > asked && findAnyText(listView, "拖鞋 p0 #0") != null && findAnyText(listView, "拖鞋 p0 #0").isShown()));
        RecyclerView list = listPage(activity).getRecyclerView();
        assertTrue("two coupons to a row", rowOf(list, findAnyText(list, "拖鞋 p0 #0")).getWidth() < list.getWidth());
        View card = rowOf(list, findAnyText(list, "拖鞋 p0 #0"));
        assertBeside("the card's shop name, then its sales count", card.findViewById(R.id.tvShopName), card.findViewById(R.id.tvSalesCount));
        View back = activity.findViewById(R.id.iv_back);
        assertTappable("the back button", back);
        tap(back);
        assertFalse("back goes to the search home", activity.getSupportFragmentManager().findFragmentById(R.id.fl_home_view).isHidden());
        tap(layoutSwitch);
        assertTrue(activity.findViewById(R.id.iv_layout_style).isSelected());
        input.setText("凉鞋");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> findAnyText(listView, "凉鞋 p0 #0") != null && findAnyText(listView, "凉鞋 p0 #0").isShown()));
        View row = rowOf(list, findAnyText(list, "凉鞋 p0 #0"));
        assertEquals("one coupon to a row", list.getWidth(), row.getWidth());
        assertPictureSized("the row's cover", row.findViewById(R.id.aivCover));
        assertBeside("the row's cover, then its title", row.findViewById(R.id.aivCover), row.findViewById(R.id.tvTitle));
    }

    /**
     * The first search shows the platform guide over the page: the captured platform row (the tab
     * strip in its row) and the star below it on a dimmed backdrop. A finger's tap dismisses it;
     * then back goes home with one tap, and after the next search the first tap reaches its tab.
     */
    @Test
    public void thePlatformGuideShowsTheRowOnceAndATapDismissesIt() throws Exception {
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(true);
        threePlatforms = true;
        SearchFilterManager.getInstance().loadFilter();
        assertTrue("the platforms are loaded", idleUntil(() -> SearchFilterManager.getInstance().getSearchPlatforms() != null));
        SearchActivity activity = searchFor("长裙", false);
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue(idleUntil(() -> findAnyText(listView, "长裙 p0 #0") != null && findAnyText(listView, "长裙 p0 #0").isShown()));
        View row = activity.findViewById(R.id.fl_platform_switch_container);
        View copy = activity.findViewById(R.id.tab_container);
        View guide = (View) copy.getParent();
        assertTappable("the platform row", row);
        assertTrue("the guide shows on a dimmed backdrop", guide.isShown() && guide.getBackground() instanceof ColorDrawable && ((ColorDrawable) guide.getBackground()).getAlpha() > 0);
        Drawable captured = ((ImageView) copy).getDrawable();
        assertEquals("the guide shows the captured row", row.getWidth() + "x" + row.getHeight(), captured.getIntrinsicWidth() + "x" + captured.getIntrinsicHeight());
        View star = activity.findViewById(R.id.icon_star);
        assertPictureSized("the guide's star", star);
        assertTrue("the star is below the row", star.getTop() >= copy.getBottom());
        tap(guide);
        assertFalse("a tap dismisses the guide", guide.isShown());
        tap(activity.findViewById(R.id.iv_back));
        assertFalse("one tap on back goes to the search home", activity.getSupportFragmentManager().findFragmentById(R.id.fl_home_view).isHidden());
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("短裙");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> findAnyText(listView, "短裙 p0 #0") != null && findAnyText(listView, "短裙 p0 #0").isShown()));
        assertFalse("the guide shows once", guide.isShown());
        tap(findAnyText(row, "京东"));
        assertTrue("the first tap reaches the 京东 tab", idleUntil(() -> paths.stream().anyMatch(p -> p.endsWith("search/jd/listByWord"))));
    }

    /** The server stand-in's 白桃乌龙茶, a subsidy coupon: its card's red subsidy shows readably on its label. */
    @Test
    public void theSubsidyLabelOfTheServerStandInsCardIsReadable() throws Exception {
        CardServer.start();
        CpApp.getAppSettings().setSwitchPlatformGuideEnable(false);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("白桃乌龙茶");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View listView = activity.findViewById(R.id.fl_list_container_view);
        assertTrue(idleUntil(() -> findAnyText(listView, "8.00元") != null && findAnyText(listView, "8.00元").isShown()));
        double contrast = contrastBehind(findAnyText(listView, "8.00元"));
        assertTrue("8.00元 over its label: contrast " + contrast, contrast >= 3);
    }

    @Test
    public void aFailedListRequestShowsTheEmptyStateNotEndlessLoading() throws Exception {
        listFails = true;
        SearchActivity activity = searchFor("鞋", true);
        assertTrue("the picked suggestion is searched", idleUntil(() -> !listRequestsFor("鞋女夏").isEmpty()));
        TextView tip = activity.findViewById(R.id.tv_main_tips);
        assertTrue("the list's status tip shows", idleUntil(() -> tip.isShown()));
        assertEquals("没有找到相关宝贝", tip.getText().toString());
        assertEquals(0, listPage(activity).getRecyclerView().getAdapter().getItemCount());
    }
}
