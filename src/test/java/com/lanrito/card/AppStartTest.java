package com.lanrito.card;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.assertControlsReachable;
import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.swipeUp;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.waitForStart;
import static com.lanrito.card.Screens.waitForDialog;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.open;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.shownTexts;
import static com.lanrito.card.Screens.tab;
import static com.lanrito.card.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.cache.AppSettings;
import com.lanrito.card.dialog.CoverAlertDialog;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.launcher.mvp.SplashActivityViewer;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.MainTabUtil;
import com.lanrito.card.page.main.home.card.MainHomeNewestFraCard;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start as Android runs it, against the app's server stand-in (stubs/server) started first:
 * CardApp from the manifest, the splash, the privacy agreement on the launcher page, then "see
 * around" into the main tabs (the server's), whose home tab shows the server's feed, each card with
 * its cover (the server's picture) with a size. Prints the
 * screens it passes through.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The settings singletons keep the preferences (the privacy agreement among them) of the application they were first made with. */
    @Before
    @After
    public void releaseSettings() {
        AppSettings.release();
        OnLineConfigManager.release();
    }

    @Test
    public void startsAtTheSplashAndReachesTheMainTabsWithTheServersFeed() throws Exception {
        CardServer server = CardServer.start();
        System.out.println("server: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CardApp);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The online config of an earlier start chose the card launcher page (login style 1).
        app.getSharedPreferences("onLineConfig", Context.MODE_PRIVATE).edit().putInt("login_style", 1).commit();

        Activity splash = Robolectric.buildActivity(SplashActivityViewer.class).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Activity launcher = follow(shadowOf(app).getNextStartedActivity());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("the privacy agreement is asked on the first start", privacy);
        System.out.println("dialog: " + privacy.getClass().getSimpleName());
        privacy.findViewById(R.id.tvBtnAgree).performClick();
        idle();

        launcher.findViewById(R.id.card_userlogin_see_around).performClick();
        idle();
        MainAct main = (MainAct) follow(shadowOf(app).getNextStartedActivity());
        int tabs = main.getTabManager().getTabCount();
        List<String> texts = new ArrayList<>();
        collectTexts(main.findViewById(R.id.llMainTabBar), texts);
        System.out.println("main screen tabs: " + tabs + " " + texts);
        // The tabs of the server's data file, in their order.
        List<String> titles = new ArrayList<>();
        for (Object tab : server.data().list("main_tabs")) {
            titles.add(((JSONObject) tab).getString("title"));
        }
        assertEquals(titles, texts);
        assertEquals(tabs, texts.size());

        // The home tab lists the coupons of the server's data file, the first of them on screen.
        ExRvAdapterBase adapter = ((MainHomeNewestFraCard) MainTabUtil.getTabFragment(tab(main, "home"))).getListAdapter();
        List<String> firstTitles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            firstTitles.add(server.data().coupons().get(i).getString("title"));
        }
        List<String> listed = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !shown.contains(firstTitles.get(0)); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            shown = shownTexts(main.getWindow().getDecorView(), false);
            // 首页's header rows come first: the finger swipes up to the feed
            if (!shown.contains(firstTitles.get(0)) && adapter.getDataCount() > 0) {
                swipeUp(((MainHomeNewestFraCard) MainTabUtil.getTabFragment(tab(main, "home"))).getRecyclerView());
                shown = shownTexts(main.getWindow().getDecorView(), false);
            }
        }
        for (Object item : adapter.getItems()) {
            if (item instanceof Topic && ((Topic) item).getCouponInfo() != null && listed.size() < 3) {
                listed.add(((Topic) item).getCouponInfo().getTitle());
            }
        }
        System.out.println("home tab shows: " + shown);
        assertTrue(shown.toString(), shown.contains(firstTitles.get(0)));
        assertEquals(firstTitles, listed);
        View card = findText(main.getWindow().getDecorView(), firstTitles.get(0));
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        FrescoImageView cover = card.findViewById(R.id.aivCover);
        assertTrue("the first card's cover shows", idleUntil(() -> cover.getHierarchy().hasImage()));
        assertPictureSized("the first card's cover", cover);
        // one coupon to a row: the title beside the cover, not under it
        assertBeside("the first card's cover, then its title", cover, card.findViewById(R.id.tvTitle));
    }

    /**
     * The walk from the start on a phone of 360 by 740 dp, by a finger's taps: the privacy agreement, the launcher
     * page, the cover alert, each main tab in turn, then a coupon of the home feed and its footprints sheet. On each
     * screen and dialog every control shows with a size, on the screen, and a tap at its centre reaches it.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void eachControlOnTheWayFromTheStartIsReachedByATap() throws Exception {
        CardServer server = CardServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.getSharedPreferences("onLineConfig", Context.MODE_PRIVATE).edit().putInt("login_style", 1).commit();
        Robolectric.buildActivity(SplashActivityViewer.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity launcher = follow(shadowOf(app).getNextStartedActivity());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertControlsReachable("the privacy agreement", privacy.getWindow().getDecorView());
        tap(privacy.findViewById(R.id.tvBtnAgree));
        assertControlsReachable("the launcher page", launcher.getWindow().getDecorView());
        tap(launcher.findViewById(R.id.card_userlogin_see_around));
        MainAct main = (MainAct) follow(shadowOf(app).getNextStartedActivity());
        // the main screen opens the server's cover alert over the tabs: a user closes it first
        CoverAlertDialog cover = waitForDialog(CoverAlertDialog.class);
        assertControlsReachable("the cover alert", cover.getWindow().getDecorView());
        tap(cover.findViewById(R.id.ivClose));
        for (int i = 0; i < main.getTabManager().getTabCount(); i++) {
            tap(((ViewGroup) main.findViewById(R.id.llMainTabBar)).getChildAt(i));
            runUntil(() -> false, 1500, 50, 10);
            assertShownReachable("tab " + i, main);
        }
        // then the first coupon of the home feed, and its detail's footprints sheet
        RecyclerView list = ((MainHomeNewestFraCard) MainTabUtil.getTabFragment(tab(main, "home"))).getRecyclerView();
        String title = server.data().coupons().get(0).getString("title");
        View card = idleUntilFound(() -> {
            TextView found = findText(list, title);
            if (found == null) {
                swipeUp(list);
            }
            return found;
        });
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        tap(card);
        Activity detail = follow(waitForStart(main, "a coupon of the feed opens its detail"));
        View footprints = idleUntilFound(() -> detail.findViewById(R.id.tv_footstrip) != null && detail.findViewById(R.id.tv_footstrip).isShown() ? detail.findViewById(R.id.tv_footstrip) : null);
        assertShownReachable("the coupon's detail", detail);
        tap(footprints);
        assertNotNull("足迹 opens its sheet", idleUntilFound(() -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).findFirst().orElse(null)));
        assertShownReachable("the footprints sheet", detail);
    }

    /** assertControlsReachable on the activity's window and on each dialog shown over it. */
    private static void assertShownReachable(String where, Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                assertControlsReachable(where + ", " + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            }
        }
        assertControlsReachable(where, activity.getWindow().getDecorView());
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static Activity follow(Intent intent) {
        assertNotNull("a next screen is started", intent);
        Activity activity = open(intent);
        System.out.println("screen: " + activity.getClass().getSimpleName());
        idle();
        return activity;
    }
}
