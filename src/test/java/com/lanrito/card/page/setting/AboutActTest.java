package com.lanrito.card.page.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings' "about" opens the about page, which shows the installed version. */
@RunWith(RobolectricTestRunner.class)
public class AboutActTest {

    @Test
    public void theAboutPageShowsTheBuildsVersion() {
        Activity settings = Robolectric.buildActivity(UserSettingAct.class).setup().get();
        settings.findViewById(R.id.tvAbout).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity about = Robolectric.buildActivity(AboutAct.class, next).setup().get();
        assertEquals("V" + AppConfig.versionName, ((TextView) about.findViewById(R.id.tvAboutVersion)).getText().toString());
    }
}
