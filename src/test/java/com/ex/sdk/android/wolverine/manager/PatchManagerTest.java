package com.ex.sdk.android.wolverine.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ex.sdk.android.wolverine.PatchFlags;
import com.ex.sdk.android.wolverine.hotfix.HotFixManager;
import com.ex.sdk.android.wolverine.model.bean.CpPatch;
import com.ex.sdk.android.wolverine.model.bean.HotFixResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Of the patch lists the server hands out, only the one for this build's hash is downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchManagerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void onlyThePatchesForThisBuildAreDownloaded() throws Exception {
        List<String> downloads = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                downloads.add(request.getPath());
                return new MockResponse().setBody("patch");
            }
        });
        server.start();
        PatchFlags.patchTag = dir.getRoot().getAbsolutePath();
        HotFixManager.robustApkHash = "this-build";
        PatchManager manager = new PatchManager(RuntimeEnvironment.getApplication());

        manager.onPatchResult2(result("another-build", server.url("/other.zip").toString()));
        manager.onPatchResult2(result("this-build", server.url("/this.zip").toString()));
        long end = System.currentTimeMillis() + 5000;
        while (downloads.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        assertEquals(List.of("/this.zip"), downloads);
        server.shutdown();
    }

    private static HotFixResult result(String hash, String url) {
        CpPatch patch = new CpPatch();
        patch.setHash(hash + "-patch");
        patch.setUrl(url);
        HotFixResult result = new HotFixResult();
        result.setAppVersionHash(hash);
        result.setPatchList(List.of(patch));
        return result;
    }
}
