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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.shop.page.CouponDetailAct;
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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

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
    public void taobaoCouponLinkOpensTheCouponsDetailThenTheForwardPageCloses() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"data\":{\"coupon_info\":{\"coupon_id\":12346,\"title\":\"Green tea 500ml\"}}}"));
        server.start();
        System.setProperty("card.api.base_url", server.url("/").toString());

        // The immediate flow (sq_zh_fun=1) opens the link's page over the forward page.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("nanjika://m.coupon.example/zhekou/12346?platform_id=1&sq_zh_fun=1"));
        ActivityController<SqkbSchemeForwardAct> forward = Robolectric.buildActivity(SqkbSchemeForwardAct.class, view).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull("the coupon's page is opened", detail);
        assertEquals(CouponDetailAct.class.getName(), detail.getComponent().getClassName());
        CouponDetailAct page = Robolectric.buildActivity(CouponDetailAct.class, detail).setup().get();
        assertTrue(server.takeRequest().getPath().contains("coupon_id=12346"));
        TextView title = null;
        for (int i = 0; i < 200 && title == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            title = findText(page.getWindow().getDecorView(), "Green tea 500ml");
        }
        assertNotNull("the detail shows the server's coupon", title);
        server.shutdown();
        System.clearProperty("card.api.base_url");

        // Back from the detail, the forward page (which ignores back) opens the main screen and closes.
        page.finish();
        forward.pause().stop().restart();
        assertTrue(forward.get().isFinishing());
        assertEquals(MainAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
