package com.lanrito.card.refactor.clipboard.monitor;

import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.lanrito.card.R;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.impl.TitleSearchTeachActivity;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.dialog.TitleSearchDialog;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * What the clipboard monitor leaves alone when the app comes back: blank text, any text while the
 * title search is switched off or the teach guide is in front, a title whose popup was already
 * shown, and its own cleared copy once the popup is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardTitleSearchRulesTest {

    private static final String TITLE = "Stainless steel vacuum flask 500ml, keeps drinks hot 12 hours";

    private MockWebServer server;
    private final AtomicInteger popupRequests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        serve(server, request -> {
            if (request.getPath().contains("search/search/searchPopUpWindow")) {
                popupRequests.incrementAndGet();
                return new MockResponse().setBody("{\"status\":1,\"data\":{\"pop_ups_types\":3,"
                        + "\"display_search_word\":\"vacuum flask 500ml\"}}");
            }
            return new MockResponse().setBody("{\"status\":0,\"code\":-1,\"msg\":\"not served in this test\"}");
        });
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    @Test
    public void blankTextTheSwitchTheTeachGuideAndAShownTitleAreNotSearched() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class,
                new Intent(app, MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "center")).setup();
        idle();
        AlertManager.getInstance().requestAlerts(main.get(), main.get().getExDecorView(), 1, 0, PingbackPageUtil.createSimplePage("home"));

        setSearchPopEnabled(false);
        comeBackWith(main, TITLE);
        assertEquals("the online config switched the title search off", 0, popupRequests.get());

        setSearchPopEnabled(true);
        comeBackWith(main, "  \n ");
        assertEquals("blank text", 0, popupRequests.get());

        // The app comes back on the teach guide: the title copied for the lesson is not searched.
        main.pause().stop();
        ClipboardHelper.setText(app, TITLE);
        ActivityController<TitleSearchTeachActivity> teach = Robolectric.buildActivity(TitleSearchTeachActivity.class).setup();
        settle();
        assertEquals("the teach guide is in front", 0, popupRequests.get());
        teach.pause().stop().destroy();
        main.restart().start().resume();
        TitleSearchDialog popup = waitForDialog(TitleSearchDialog.class);
        assertEquals(1, popupRequests.get());

        comeBackWith(main, TITLE);
        assertEquals("the title whose popup is shown", 1, popupRequests.get());

        popup.findViewById(R.id.ivClose).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("closing clears the copied title", "", ClipboardHelper.getText2(app));
        comeBackWith(main, null);
        assertEquals(1, popupRequests.get());

        // Copied again after the popup closed, the same title is offered again.
        comeBackWith(main, TITLE);
        assertTrue(waitForDialog(TitleSearchDialog.class) != popup);
        assertEquals(2, popupRequests.get());
    }

    private static void setSearchPopEnabled(boolean enabled) {
        RuntimeEnvironment.getApplication().getSharedPreferences("onLineConfig", Context.MODE_PRIVATE)
                .edit().putInt("key_search_pop_enable", enabled ? 1 : 0).commit();
    }

    /** The app goes to the background, the user copies the text elsewhere, and comes back. */
    private static void comeBackWith(ActivityController<MainAct> main, String copied) {
        main.pause().stop();
        if (copied != null) {
            ClipboardHelper.setText(RuntimeEnvironment.getApplication(), copied);
        }
        main.restart().start().resume();
        settle();
    }

    /** Gives a request the monitor might have started the time to reach the server. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
