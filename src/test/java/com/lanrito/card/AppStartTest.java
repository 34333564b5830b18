package com.lanrito.card;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.swipeUp;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.open;
import static com.lanrito.card.Screens.shownTexts;
import static com.lanrito.card.Screens.tab;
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
import com.lanrito.card.page.launcher.mvp.SplashActivityViewer;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.MainTabUtil;
import com.lanrito.card.page.main.home.card.MainHomeNewestFraCard;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static Activity follow(Intent intent) {
        assertNotNull("a next screen is started", intent);
        Activity activity = open(intent);
        System.out.println("screen: " + activity.getClass().getSimpleName());
        idle();
        return activity;
    }
}
