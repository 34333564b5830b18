package com.lanrito.card.page.main.home.card;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lanrito.card.dialog.CoverAlertDialog;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.main.act.MainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home page asks for its popups once its feed shows (after the activation report, which the
 * server does not confirm); a popup answer that carries a log_config shows its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomePopupTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String data = "{}";
                if (path.equals("/Home/HomePage/topic")) {
                    data = "{\"topic_list\":[{\"topic_id\":1,\"is_product_topic\":1,\"coupon_info\":{\"coupon_id\":1,\"title\":\"kettle\"}}]}";
                } else if (path.equals("/popup/remind") && "1".equals(request.getRequestUrl().queryParameter("show_page"))) {
                    data = "{\"log_config\":{\"app_log_switch\":1},\"flag\":\"f1\",\"elements\":[{\"id\":9,\"popup_type\":2,"
                            + "\"business_id\":\"99\",\"title\":\"Spring sale\",\"location\":1,\"show_page\":1,\"priority\":1}]}";
                }
                return new MockResponse().setBody("{\"status\":1,\"code\":0,\"msg\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        System.setProperty(HttpTaskFactory.PROP_BASE_URL, server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(HttpTaskFactory.PROP_BASE_URL);
        server.shutdown();
    }

    @Test
    public void aHomePopupWithALogConfigShowsItsDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "home");
        Robolectric.buildActivity(MainAct.class, intent).setup();
        long end = System.currentTimeMillis() + 10000;
        while (!(ShadowDialog.getLatestDialog() instanceof CoverAlertDialog) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof CoverAlertDialog && dialog.isShowing());
    }
}
