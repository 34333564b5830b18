package com.lanrito.card.mgr.activate;

import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** An activation report that fails or that the server does not confirm still ends for its listener. */
@RunWith(RobolectricTestRunner.class)
public class ActivateManagerTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = serve(new MockWebServer());
    }

    @After
    public void stopServer() throws Exception {
        stop(server);
    }

    @Test
    public void aFailedOrRefusedReportEndsAfterItsFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(List.of("failure", "end"), report());
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"code\":0,\"data\":{\"is_ok\":false}}"));
        assertEquals(List.of("failure", "end"), report());
    }

    private static List<String> report() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        ActivateManager.getInstance().report(new ActivateManager.FinishStatReporter() {
            @Override
            public void onSuccess() {
                calls.add("success");
            }

            @Override
            public void onFailure(int code, String message) {
                calls.add("failure");
            }

            @Override
            public void onEnd() {
                calls.add("end");
            }
        });
        runUntil(() -> calls.contains("end"), 5000, 50, 20);
        return calls;
    }
}
