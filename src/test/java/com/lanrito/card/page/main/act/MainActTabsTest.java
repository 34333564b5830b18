package com.lanrito.card.page.main.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanrito.card.R;
import com.lanrito.card.page.main.home.card.MainHomeNewestFraCard;
import com.lanrito.card.refactor.user.viewer.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The main screen shows one tab page at a time: the one its intent names, then the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class MainActTabsTest {

    @Test
    public void showsTheTabNamedInTheIntentThenTheTappedTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class)
                .putExtra(MainAct.EXTRA_TAB_NAME, "center");
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class, intent).setup();
        MainAct main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof UserCenterFragment);

        tap(tabView(main, "home"));
        assertTrue(shownTab(main) instanceof MainHomeNewestFraCard);
        assertTrue(tabView(main, "home").isSelected());
        assertFalse(tabView(main, "center").isSelected());

        // A later intent (another page opening the main screen) switches back to its tab's page.
        Fragment center = MainTabUtil.getTabFragment(tabView(main, "center"));
        controller.newIntent(new Intent(main, MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "center"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) == center);

        // An unknown tab name from inside the app keeps the tab that is shown.
        controller.newIntent(new Intent(main, MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "nowhere"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) == center);
        assertTrue(tabView(main, "center").isSelected());

        controller.destroy();
        assertFalse(MainAct.hasInstance());
    }

    private static View tabView(MainAct main, String name) {
        int index = main.getTabManager().getTabIndex(name);
        assertTrue("tab " + name + " exists", index >= 0);
        return ((ViewGroup) main.findViewById(R.id.llMainTabBar)).getChildAt(index);
    }

    /** A finger tap as the tab bar gets it, low enough on the tab to count. */
    private static void tap(View tab) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 100f, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 100f, 0);
        tab.dispatchTouchEvent(down);
        tab.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The single tab page in the container that is not hidden. */
    private static Fragment shownTab(MainAct main) {
        main.getSupportFragmentManager().executePendingTransactions();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.flMainFraContainer) {
                shown.add(fragment);
            }
        }
        assertEquals("one tab page is shown: " + shown, 1, shown.size());
        return shown.get(0);
    }
}
