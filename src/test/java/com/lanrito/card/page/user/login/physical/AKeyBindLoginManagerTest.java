package com.lanrito.card.page.user.login.physical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanrito.card.R;
import com.lanrito.card.page.user.login.physical.view.AKeyBindLoadingPageActivity;
import com.lanrito.card.page.user.login.physical.view.AKeyBindLoadingPageFragment;
import com.lanrito.card.page.user.login.physical.widget.AKeyBindLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** One-tap phone binding on mobile data first shows its loading page. */
@RunWith(RobolectricTestRunner.class)
public class AKeyBindLoginManagerTest {

    @Test
    public void oneTapBindingOpensTheLoadingPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing in the app turns the one-tap checker on; the test does, to reach the page it opens.
        LoginStateHolder checker = new LoginStateHolder();
        ReflectionHelpers.setField(checker, "enabled", true);

        AKeyBindLoginManager.getInstance().startWithChecker(activity, null, null, checker);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AKeyBindLoadingPageActivity.class.getName(), started.getComponent().getClassName());
        AKeyBindLoadingPageActivity page = Robolectric.buildActivity(AKeyBindLoadingPageActivity.class, started).setup().get();
        Fragment shown = page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof AKeyBindLoadingPageFragment);
        assertTrue(page.findViewById(R.id.wbv_loading) instanceof AKeyBindLoadingView);
    }
}
