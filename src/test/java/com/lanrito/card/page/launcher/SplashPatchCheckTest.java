package com.lanrito.card.page.launcher;

import static com.lanrito.card.Screens.okFull;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ex.sdk.android.wolverine.hotfix.HotFixManager;
import com.lanrito.card.page.launcher.mvp.SplashActivityViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/**
 * A first start: once the server hands out the device id, the hot-fix patch list is asked for
 * this build; a patch the answer names for another build is not downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPatchCheckTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        serve(server, request -> {
            String path = request.getRequestUrl().encodedPath();
            requests.add(path + "?" + request.getRequestUrl().encodedQuery());
            String data = "{}";
            if (path.equals("/uc/device/authHistory")) {
                data = "{\"device_id\":\"dev-2101\"}";
            } else if (path.equals("/gray-task/patches/")) {
                data = "{\"app_version_hash\":\"another-build\",\"patches\":[{\"hash\":\"p1\",\"url\":\"" + server.url("/other.zip") + "\"}]}";
            }
            return okFull(data);
        });
        System.setProperty("ex.wolverine.base_url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("ex.wolverine.base_url");
        stop(server);
    }

    @Test
    public void thePatchListIsAskedOnceTheDeviceIdArrivesAndAnotherBuildsPatchIsNotDownloaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivityViewer.class).setup();
        runUntil(() -> requests.stream().anyMatch(r -> r.startsWith("/gray-task/patches/")), 10000, 50, 20);

        List<String> patchRequests = requests.stream().filter(r -> r.startsWith("/gray-task/patches/")).toList();
        assertEquals(List.of("/gray-task/patches/?device_id=dev-2101&hash=" + HotFixManager.robustApkHash + "&client_id=3"), patchRequests);
        assertFalse(HotFixManager.robustApkHash.isEmpty());
        assertFalse(requests.stream().anyMatch(r -> r.startsWith("/other.zip")));
    }
}
