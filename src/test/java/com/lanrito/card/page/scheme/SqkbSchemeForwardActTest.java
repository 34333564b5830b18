package com.lanrito.card.page.scheme;

import static com.lanrito.card.Screens.findTextHolding;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ex.sdk.android.expermissions.ui.ExPermissionFragment;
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
        idleUntil(forward::isFinishing, 60, 50, 0);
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
        server.enqueue(ok("{\"coupon_info\":{\"coupon_id\":12346,\"title\":\"Green tea 500ml\"}}"));
        serve(server);

        // The immediate flow (sq_zh_fun=1) opens the link's page over the forward page.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("nanjika://m.coupon.example/zhekou/12346?platform_id=1&sq_zh_fun=1"));
        ActivityController<SqkbSchemeForwardAct> forward = Robolectric.buildActivity(SqkbSchemeForwardAct.class, view).setup();
        idle();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull("the coupon's page is opened", detail);
        assertEquals(CouponDetailAct.class.getName(), detail.getComponent().getClassName());
        CouponDetailAct page = Robolectric.buildActivity(CouponDetailAct.class, detail).setup().get();
        assertTrue(server.takeRequest().getPath().contains("coupon_id=12346"));
        TextView title = idleUntilFound(() -> findTextHolding(page.getWindow().getDecorView(), "Green tea 500ml", false));
        assertNotNull("the detail shows the server's coupon", title);
        stop(server);

        // Back from the detail, the forward page (which ignores back) opens the main screen and closes.
        page.finish();
        forward.pause().stop().restart();
        assertTrue(forward.get().isFinishing());
        assertEquals(MainAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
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
        idle();
        assertTrue(forward.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDeniedPhonePermissionStillForwardsTheLink() throws Exception {
        // No device id yet and the server has none: the forward page asks for the phone permission.
        DeviceIdManager.getInstance().setDeviceId(null);
        MockWebServer server = new MockWebServer();
        server.enqueue(ok("{}"));
        serve(server);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("nanjika://nowhere/x?sq_zh_fun=1"));
        SqkbSchemeForwardAct forward = Robolectric.buildActivity(SqkbSchemeForwardAct.class, view).setup().get();
        runUntil(() -> ExPermissionFragment.find(forward) != null, 10000, 100, 20);
        stop(server);

        // The user denies it: the link goes on all the same (here: only the main screen opens).
        ExPermissionFragment.find(forward).onRequestPermissionsResult(DeviceIdManager.REQUEST_CODE_PHONE_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(forward.isFinishing());
        assertEquals(MainAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
