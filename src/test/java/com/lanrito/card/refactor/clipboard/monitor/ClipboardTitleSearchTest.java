package com.lanrito.card.refactor.clipboard.monitor;

import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.dialog.TitleSearchDialog;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A product title copied while the app is away is read when the app comes back: the server's title
 * match becomes a popup, whose button opens the search screen with the title. From a first start the
 * server stand-in's online config turns the title search on and its answer names the coupons that
 * share the title's words.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardTitleSearchTest {

    private static final String TITLE = "Fleece lined winter jacket for men, hooded, navy, size L";
    private static final String POPUP_DATA = "{\"status\":1,\"data\":{\"pop_ups_types\":2,"
            + "\"dialog_title\":\"Search this title?\",\"display_search_word\":\"winter jacket men\","
            + "\"jump_search_word\":\"fleece winter jacket men\",\"left_button_text\":\"Search\"}}";

    private MockWebServer server;
    private final List<String> popupRequests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        serve(server, request -> {
            if (request.getPath().contains("search/search/searchPopUpWindow")) {
                popupRequests.add(request.getPath() + " " + request.getBody().readUtf8());
                return new MockResponse().setBody(POPUP_DATA);
            }
            return new MockResponse().setBody("{\"status\":0,\"code\":-1,\"msg\":\"not served in this test\"}");
        });
        // The online config of an earlier start turned the title search popup on.
        RuntimeEnvironment.getApplication().getSharedPreferences("onLineConfig", Context.MODE_PRIVATE)
                .edit().putInt("key_search_pop_enable", 1).commit();
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    @Test
    public void aCopiedTitleShowsThePopupWhoseButtonOpensTheSearch() {
        Application app = RuntimeEnvironment.getApplication();
        TitleSearchDialog popup = copyWhileAway(TITLE);
        assertEquals(1, popupRequests.size());
        assertTrue(popupRequests.get(0), popupRequests.get(0).contains("word="));
        assertEquals("winter jacket men", ((TextView) popup.findViewById(R.id.tv_display_content)).getText().toString());

        popup.findViewById(R.id.fl_button_container).performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the search screen is started", started);
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        SearchEntranceConfig config = (SearchEntranceConfig) started.getSerializableExtra("SearchEntranceConfig");
        assertEquals("fleece winter jacket men", config.getSearchKeyword().getRemoteQuery());
        assertEquals("winter jacket men", config.getSearchKeyword().getDisplayQuery());
        assertFalse(popup.isShowing());
    }

    @Test
    public void theStartsOnlineConfigTurnsTheTitleSearchOnAndTheServerAnswersTheCouponsThatShareTheTitlesWords() throws Exception {
        CardServer server = CardServer.start(); // answers in place of this class's server
        // A first start: no config of an earlier one; the start loads the server's.
        RuntimeEnvironment.getApplication().getSharedPreferences("onLineConfig", Context.MODE_PRIVATE)
                .edit().remove("key_search_pop_enable").commit();
        CpApp.getOnlineConfig().refresh();
        assertTrue("the title search is switched on", idleUntil(() -> CpApp.getApp().isTitleSearchEnabled()));

        // A title of its own: the monitor and the title search remember the titles handled in this process.
        JSONObject coupon = server.data().coupons().get(4);
        TitleSearchDialog popup = copyWhileAway(coupon.getString("title").toLowerCase() + " 女");
        assertEquals("the words as the title writes them (T恤)", coupon.getString("title"),
                ((TextView) popup.findViewById(R.id.tv_display_content)).getText().toString());
        popup.findViewById(R.id.fl_button_container).performClick();
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchEntranceConfig config = (SearchEntranceConfig) started.getSerializableExtra("SearchEntranceConfig");
        assertEquals(coupon.getString("title"), config.getSearchKeyword().getRemoteQuery());
    }

    /** Opens the main screen, copies the title while the app is away and comes back: the popup. */
    private static TitleSearchDialog copyWhileAway(String title) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class,
                new Intent(app, MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "center")).setup();
        MainAct main = controller.get();
        idle();
        // The home tab asks for the page's alerts once its data is shown.
        AlertManager.getInstance().requestAlerts(main, main.getExDecorView(), 1, 0, PingbackPageUtil.createSimplePage("home"));

        controller.pause().stop();
        ClipboardHelper.setText(app, title);
        controller.restart().start().resume();
        return waitForDialog(TitleSearchDialog.class);
    }
}
