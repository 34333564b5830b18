package com.lanrito.card.page.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Links from outside (nanjika://...) come in through the scheme forward page, which opens the
 * main screen and then the page the link names. Hosts are placeholders; nothing is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class SqkbSchemeForwardActTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The forward page asks whether a main screen is running (a static). A main screen that an
        // earlier test class left undestroyed in this JVM belongs to another application instance.
        Field instance = MainAct.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // An earlier start already has the device id, so links open without the permission page.
        DeviceIdManager.getInstance().setDeviceId("device-under-test");
    }

    @After
    public void tearDown() {
        DeviceIdManager.getInstance().setDeviceId(null);
    }

    @Test
    public void webLinkOpensTheMainScreenThenTheBrowser() throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("nanjika://shop.example/item?id=7&open_web=1"));
        SqkbSchemeForwardAct forward = Robolectric.buildActivity(SqkbSchemeForwardAct.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent main = shadowOf(app).getNextStartedActivity();
        assertNotNull("the main screen is opened first", main);
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        ActivityController<MainAct> mainController = Robolectric.buildActivity(MainAct.class, main).setup();

        // The forward page waits (on a timer) for the main screen, then opens the link over it.
        for (int i = 0; i < 60 && !forward.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the forward page closes", forward.isFinishing());
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link's page is opened", browser);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://shop.example/item?id=7&open_web=1", browser.getStringExtra("url"));
        mainController.destroy();
    }

    @Test
    public void unknownLinksAndOtherSchemesOpenNoPage() {
        // Only nanjika links reach the forward page.
        List<ResolveInfo> other = app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse("otherapp://shop.example/item?open_web=1")), 0);
        for (ResolveInfo info : other) {
            assertFalse(SqkbSchemeForwardAct.class.getName().equals(info.activityInfo.name));
        }
        List<ResolveInfo> ours = app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse("nanjika://shop.example/item")), 0);
        assertEquals(1, ours.size());
        assertEquals(SqkbSchemeForwardAct.class.getName(), ours.get(0).activityInfo.name);

        // A link no page answers to (no web flag, no known host), in the immediate flow
        // (sq_zh_fun=1): nothing but the main screen opens.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("nanjika://nowhere/x?sq_zh_fun=1"));
        SqkbSchemeForwardAct forward = Robolectric.buildActivity(SqkbSchemeForwardAct.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forward.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
