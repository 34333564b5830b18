package com.lanrito.card.page.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.cache.AppSettings;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.launcher.agreement.PrivacyDialog;
import com.lanrito.card.page.launcher.mvp.SplashActivityViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * With the default login style (no online config yet) the splash leads to the login guide page,
 * which asks for the privacy agreement; the dialog can be left only by agreeing.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGuideActivityTest {

    /**
     * The settings singletons keep the preferences of the application they were first made with;
     * each test here has a fresh application, so they are dropped before and after.
     */
    @Before
    @After
    public void releaseSettings() {
        AppSettings.release();
        OnLineConfigManager.release();
    }

    @Test
    public void defaultLoginStyleAsksPrivacyOnTheLoginGuidePage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivityViewer.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash goes on", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(LoginGuideActivity.class.getName()));
        Activity guide = Robolectric.buildActivity(LoginGuideActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        assertTrue(privacy.isShowing());
        assertFalse(CpApp.getAppSettings().isPrivacyAgreed());

        // Back does not close it.
        privacy.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(privacy.isShowing());
        assertFalse(CpApp.getAppSettings().isPrivacyAgreed());

        privacy.findViewById(R.id.tvBtnAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        assertTrue(CpApp.getAppSettings().isPrivacyAgreed());
        assertFalse(guide.isFinishing());
    }
}
