package com.lanrito.card;

import static com.lanrito.card.Screens.assertControlsReachable;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.swipeUp;
import static com.lanrito.card.Screens.tab;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.waitForDialog;
import static com.lanrito.card.Screens.waitForStart;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrito.card.cache.AppSettings;
import com.lanrito.card.dialog.CoverAlertDialog;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.launcher.mvp.SplashActivityViewer;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.MainTabUtil;
import com.lanrito.card.page.main.home.card.MainHomeNewestFraCard;
import com.lanrito.card.server.CardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The start as AppStartTest makes it, walked by a finger's taps on a phone of 360 by 740 dp, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartWalkTest {

    /** The settings singletons keep the preferences (the privacy agreement among them) of the application they were first made with. */
    @Before
    @After
    public void releaseSettings() {
        AppSettings.release();
        OnLineConfigManager.release();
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
        // the splash goes on when the server has answered: real time runs with the looper's
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000, 50, 10);
        Activity launcher = AppStartTest.follow(shadowOf(app).getNextStartedActivity());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertControlsReachable("the privacy agreement", privacy.getWindow().getDecorView());
        tap(privacy.findViewById(R.id.tvBtnAgree));
        assertControlsReachable("the launcher page", launcher.getWindow().getDecorView());
        tap(launcher.findViewById(R.id.card_userlogin_see_around));
        MainAct main = (MainAct) AppStartTest.follow(shadowOf(app).getNextStartedActivity());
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
        Activity detail = AppStartTest.follow(waitForStart(main, "a coupon of the feed opens its detail"));
        View footprints = idleUntilFound(() -> {
            View found = detail.findViewById(R.id.tv_footstrip);
            return found != null && found.isShown() ? found : null;
        });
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
}
