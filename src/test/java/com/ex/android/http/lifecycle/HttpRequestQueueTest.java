package com.ex.android.http.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.SimpleTaskCallback;
import com.ex.sdk.android.network.client.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestQueueTest {

    private static class CountingCallback extends SimpleTaskCallback<Object> {
        int aborted;

        @Override
        public void onTaskAbort() {
            aborted++;
        }
    }

    private static HttpRequest request() {
        return HttpRequest.fromUrl("http://127.0.0.1:9/none");
    }

    @Test
    public void aNewRequestWithTheSameWhatCancelsTheOldOne() {
        HttpRequestTask.setCacheOnly(false);
        HttpRequestQueue queue = new HttpRequestQueue();
        CountingCallback first = new CountingCallback();
        CountingCallback second = new CountingCallback();

        assertTrue(queue.executeHttpTask(1, request(), first));
        assertTrue(queue.executeHttpTask(1, request(), second));

        assertEquals(1, first.aborted);
        assertEquals(0, second.aborted);
        queue.cancelAll();
        assertEquals(1, second.aborted);
        assertFalse(queue.isRunning(1));
    }

    @Test
    public void noRequestIsSentWhileThePageIsFinishingOrTheQueueIsStopped() {
        HttpRequestQueue finishing = new HttpRequestQueue(new Finishable() {
            @Override
            public boolean isFinishing() {
                return true;
            }
        });
        assertFalse(finishing.executeHttpTask(1, request(), new CountingCallback()));

        HttpRequestQueue queue = new HttpRequestQueue();
        queue.stop();
        assertFalse(queue.isStarted());
        assertFalse(queue.executeHttpTask(1, request(), new CountingCallback()));
        queue.start();
        assertTrue(queue.executeHttpTask(1, request(), new CountingCallback()));
        queue.cancelAll();
    }

    @Test
    public void aMissingRequestIsRefused() {
        assertFalse(new HttpRequestQueue().executeHttpTask(1, null, new CountingCallback()));
        assertTrue(new HttpRequestQueue().isIdle());
    }

    @Test
    public void aRequestThatOutlivesItsTimeoutFailsAsTimedOut() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}").setHeadersDelay(3, TimeUnit.SECONDS));
        server.start();
        // As the app runs its requests (AppInitializer): through the API client.
        HttpRequestTask.setCacheOnly(true);
        HttpRequestTask.setNetworkClient(new ApiClient.ApiClientBuilder().setClientBuilder(new OkHttpClient.Builder()).build());
        final int[] failed = {0};
        long start = System.currentTimeMillis();
        assertTrue(new HttpRequestQueue().executeHttpTask(1, HttpRequest.fromUrl(server.url("/slow").toString()), 500, new CountingCallback() {
            @Override
            public void onTaskFailed(int error) {
                failed[0] = error;
            }
        }));
        while (failed[0] == 0 && System.currentTimeMillis() - start < 2500) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(-5, failed[0]);
        server.shutdown();
    }
}
