package com.lanrito.card.page.hotel;

import static com.lanrito.card.Screens.findAnyText;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.findTextHolding;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.swipe;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrito.card.R;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.hotel.detail.ui.HotelDetailActivity;
import com.lanrito.card.page.hotel.main.view.HotelMainActivity;
import com.lanrito.card.page.hotel.search.view.HotelSearchActivity;
import com.lanrito.card.page.hotel.search.view.HotelSearchResultActivity;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.loading.SqkbPageLoadingView;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;
import com.rentalor.imageloader.fresco.FrescoImageView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The hotel pages against the app's server stand-in (stubs/server): with no city located the hotel
 * home recommends the hotels of Beijing (each with its picture, the server's, with a size), and a
 * typed word lists the hotels whose names hold it. A hotel found from the home shows its address
 * and its map button, which a finger reaches. Once the results show no loader runs; a word that
 * finds no hotel shows the page's tip under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelServerStandInTest {

    @Before
    public void startServer() throws Exception {
        CardServer.start();
    }

    @Test
    public void withNoCityTheHotelHomeRecommendsTheHotelsOfBeijing() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(from, "nanjika://m.coupon.example/hotelm/compare/", false, PingbackPageUtil.createPage("test", null))));
        Activity home = openNext(from, HotelMainActivity.class);
        assertNotNull("a Beijing hotel is recommended", waitForText(home, "王府井大饭店"));
        assertNotNull(findText(home.getWindow().getDecorView(), "北京"));
        assertNull(findTextHolding(home.getWindow().getDecorView(), "暂无推荐", true));
        FrescoImageView cover = home.findViewById(R.id.aivCover);
        assertTrue("a recommended hotel's picture shows", idleUntil(() -> cover.getHierarchy().hasImage()));
        assertTrue(cover.getWidth() + "x" + cover.getHeight(), cover.getWidth() > 1 && cover.getHeight() > 1);
    }

    @Test
    public void aTypedWordListsTheHotelsWhoseNamesHoldIt() {
        HotelSearchActivity search = Robolectric.buildActivity(HotelSearchActivity.class).setup().get();
        idle();
        EditText input = findView(search.getWindow().getDecorView(), EditText.class);
        input.setText("酒店");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = openNext(search, HotelSearchResultActivity.class);
        View root = result.getWindow().getDecorView();
        idleUntil(() -> findTextHolding(root, "国贸商务酒店", true) != null);
        assertNotNull("the Beijing hotel named with the word is listed", findTextHolding(root, "国贸商务酒店", true));
        assertNull(findTextHolding(root, "王府井大饭店", true));
    }

    @Test
    public void aHotelFoundFromTheHomeShowsItsAddressAndMap() {
        Activity home = openHotelHome();
        tap(home.findViewById(R.id.hotel_main_search_compare));
        Activity result = openNext(home, HotelSearchResultActivity.class);
        View name = idleUntilFound(() -> findTextHolding(result.getWindow().getDecorView(), "王府井大饭店", true));
        while (!name.isClickable()) {
            name = (View) name.getParent();
        }
        tap(name);
        Activity detail = openNext(result, HotelDetailActivity.class);
        View address = idleUntilFound(() -> findText(detail.getWindow().getDecorView(), "北京市东城区王府井大街57号"));
        assertTrue("the address shows with a width: " + address.getWidth(), address.isShown() && address.getWidth() > 0);
        View map = detail.findViewById(R.id.fl_select_map);
        assertTrue("the map button shows", map.isShown());
        tap(map);
        Toast toast = ShadowToast.getLatestToast();
        assertTrue("with no map app installed the tap asks for one", toast != null && findAnyText(toast.getView(), "请先下载高德地图App") != null);
    }

    @Test
    public void noLoaderRunsOnceTheResultsShow() {
        Activity home = openHotelHome();
        tap(home.findViewById(R.id.hotel_main_search_compare));
        Activity result = openNext(home, HotelSearchResultActivity.class);
        View root = result.getWindow().getDecorView();
        idleUntilFound(() -> findTextHolding(root, "王府井大饭店", true));
        assertNull("no loader shows over the results", findView(root, SqkbPageLoadingView.class, View::isShown));
    }

    @Test
    public void aWordThatFindsNoHotelShowsThePageTip() {
        Activity home = openHotelHome();
        tap(home.findViewById(R.id.hotel_main_search_summary));
        HotelSearchActivity search = openNext(home, HotelSearchActivity.class);
        EditText input = search.findViewById(R.id.edt_search_title);
        input.setText("不存在的旅馆");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = openNext(search, HotelSearchResultActivity.class);
        View root = result.getWindow().getDecorView();
        assertTrue("the page's tip shows", idleUntil(() -> findText(root, "没有找到符合条件的酒店，换个条件试试") != null));
        tap(result.findViewById(R.id.tvSearchSug));
        assertNotNull("the title's word box still opens the search", openNext(result, HotelSearchActivity.class));
    }

    @Test
    public void aPullOnTheResultsReloadsTheirFirstPage() throws Exception {
        Activity home = openHotelHome();
        tap(home.findViewById(R.id.hotel_main_search_compare));
        Activity result = openNext(home, HotelSearchResultActivity.class);
        View root = result.getWindow().getDecorView();
        View list = result.findViewById(R.id.recycler_view);
        idleUntilFound(() -> findTextHolding(list, "王府井大饭店", true));
        List<String> requests = CardServer.start().requests;
        long before = requests.stream().filter(r -> r.startsWith("POST wib/hotel/list ")).count();
        int[] at = inWindow(list);
        swipe(root, at[1] + 20, at[1] + 20 + list.getHeight() / 2f);
        SqkbSwipeRefreshLayout refresh = findView(root, SqkbSwipeRefreshLayout.class);
        assertTrue("the pull starts the spinner", refresh != null && refresh.isRefreshing());
        // On a device the spinner's glide ends in a drawn frame, which calls its onAnimationEnd; Robolectric's animation runner drops that call.
        ReflectionHelpers.callInstanceMethod(refresh.getCircleView(), "onAnimationEnd");
        assertTrue("the spinner stops once the page comes", idleUntil(() -> !refresh.isRefreshing()));
        List<String> asked = requests.stream().filter(r -> r.startsWith("POST wib/hotel/list ")).collect(Collectors.toList());
        assertEquals("the pull asks for the list once", before + 1, asked.size());
        assertTrue("for its first page", asked.get(asked.size() - 1).contains("&page=0&"));
        assertNotNull("the hotels show again", findTextHolding(list, "王府井大饭店", true));
    }

    /** The hotel home, opened by its link as the app's entries do, once its Beijing hotels show. */
    private static Activity openHotelHome() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.routeUrl(PingbackBuilder.create(from, "nanjika://m.coupon.example/hotelm/compare/", false, PingbackPageUtil.createPage("test", null)));
        Activity home = openNext(from, HotelMainActivity.class);
        waitForText(home, "王府井大饭店");
        return home;
    }
}
