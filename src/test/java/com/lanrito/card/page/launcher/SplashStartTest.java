package com.lanrito.card.page.launcher;

import static com.lanrito.card.Screens.okFull;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.ex.sdk.android.expermissions.ui.ExPermissionFragment;
import com.lanrito.card.R;
import com.lanrito.card.page.launcher.card.CardLauncher;
import com.lanrito.card.page.launcher.mvp.SplashActivityViewer;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * Two starts against a server: the first asks the online config and the device id once and caches
 * the splash advert; the second keeps that device id, shows that advert, then the launcher page the
 * config's login style chose. A start whose device id nobody gives and whose phone permission is
 * denied goes on all the same.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private volatile String deviceIdAnswer = "{\"device_id\":\"dev-2101\"}";
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        serve(server, request -> {
            String path = request.getRequestUrl().encodedPath();
            paths.add(path);
            if (path.equals("/ad.png")) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
            }
            String data = "{}";
            if (path.equals("/base/app/init")) {
                data = "{\"switch_old_login_style\":1}";
            } else if (path.equals("/uc/device/authHistory")) {
                data = deviceIdAnswer;
            } else if (path.equals("/base/app/ad")) {
                data = "{\"ad_list\":[{\"id\":\"a1\",\"pic\":\"" + server.url("/ad.png") + "\",\"show\":true,"
                        + "\"start_time\":0,\"end_time\":4102444800,\"duration\":3}]}";
            }
            return okFull(data);
        });
    }

    @After
    public void stopServer() throws Exception {
        stop(server);
    }

    @Test
    public void theSecondStartShowsTheCachedAdvertThenTheLauncherTheConfigChose() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivityViewer.class).setup();
        runUntil(() -> paths.contains("/ad.png") && shadowOf(app).peekNextStartedActivity() != null, 10000, 50, 20);
        assertEquals(1, paths.stream().filter("/base/app/init"::equals).count());
        shadowOf(app).clearNextStartedActivities();

        SplashActivityViewer second = Robolectric.buildActivity(SplashActivityViewer.class).setup().get();
        View advert = second.findViewById(R.id.flAdvertDiv);
        runUntil(advert::isShown, 10000, 50, 20);
        assertTrue("the cached advert shows", advert.isShown());
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000, 50, 20);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CardLauncher.class.getName(), next.getComponent().getClassName());
        assertEquals("the second start keeps the device id", 1, paths.stream().filter("/uc/device/authHistory"::equals).count());
    }

    @Test
    public void aDeniedPhonePermissionStillLeadsOnToTheLauncher() {
        // JUnit runs this after the test above (it orders by the names' hashes); the app keeps its managers.
        // No device id yet and the server gives none: the splash asks for the phone permission.
        DeviceIdManager.getInstance().setDeviceId(null);
        deviceIdAnswer = "{}";
        SplashActivityViewer splash = Robolectric.buildActivity(SplashActivityViewer.class).setup().get();
        runUntil(() -> ExPermissionFragment.find(splash) != null, 10000, 50, 20);

        // The user denies it: the start goes on all the same.
        ExPermissionFragment.find(splash).onRequestPermissionsResult(DeviceIdManager.REQUEST_CODE_PHONE_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        runUntil(splash::isFinishing, 10000, 50, 20);
        assertTrue("the splash leads on to the launcher page", splash.isFinishing());
    }
}
