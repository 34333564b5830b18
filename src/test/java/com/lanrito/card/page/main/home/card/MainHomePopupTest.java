package com.lanrito.card.page.main.home.card;

import static com.lanrito.card.Screens.okFull;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.lanrito.card.dialog.CoverAlertDialog;
import com.lanrito.card.page.main.act.MainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;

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
        serve(server, request -> {
            String path = request.getRequestUrl().encodedPath();
            String data = "{}";
            if (path.equals("/Home/HomePage/topic")) {
                data = "{\"topic_list\":[{\"topic_id\":1,\"is_product_topic\":1,\"coupon_info\":{\"coupon_id\":1,\"title\":\"kettle\"}}]}";
            } else if (path.equals("/popup/remind") && "1".equals(request.getRequestUrl().queryParameter("show_page"))) {
                data = "{\"log_config\":{\"app_log_switch\":1},\"flag\":\"f1\",\"elements\":[{\"id\":9,\"popup_type\":2,"
                        + "\"business_id\":\"99\",\"title\":\"Spring sale\",\"location\":1,\"show_page\":1,\"priority\":1}]}";
            }
            return okFull(data);
        });
    }

    @After
    public void stopServer() throws Exception {
        stop(server);
    }

    @Test
    public void aHomePopupWithALogConfigShowsItsDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "home");
        Robolectric.buildActivity(MainAct.class, intent).setup();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof CoverAlertDialog, 10000, 50, 20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof CoverAlertDialog && dialog.isShowing());
    }
}
