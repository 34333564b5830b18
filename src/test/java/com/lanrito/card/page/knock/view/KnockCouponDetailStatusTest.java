package com.lanrito.card.page.knock.view;

import static com.lanrito.card.Screens.findAnyText;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.logIn;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The knock (price-cut) detail page, a balance purchase detail page: it loads the coupon and sets
 * its title tabs, and a tap on its buy button asks the server for the knock; the answer's status
 * decides what the page shows (3: a dialog with the server's message).
 */
@RunWith(RobolectricTestRunner.class)
public class KnockCouponDetailStatusTest {

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> knocks = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        serve(server, request -> {
            String path = request.getPath();
            if (path.contains("coupon/detail/info")) {
                return ok("{\"coupon_info\":{\"coupon_id\":4711,"
                        + "\"title\":\"Knock kettle\",\"raw_price\":\"99\",\"zk_price\":\"59\"}}");
            }
            if (path.contains("reduce/getTlj")) {
                knocks.add(request.getBody().readUtf8());
                return ok("{\"status\":3,\"msg\":\"Already knocked today\"}");
            }
            return new MockResponse().setBody("{\"status\":0}");
        });
        logIn(42);
    }

    @After
    public void tearDown() throws Exception {
        AccountManager.getInstance().getSessionStore().logoutDefault();
        stop(server);
    }

    @Test
    public void theKnockPageShowsTheCouponThenTheKnockStatus() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        KnockCouponDetailActivity.launch(from, "4711", "trace", "stid", new PingbackPage(), "mid", "0", "", "", 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(KnockCouponDetailActivity.class.getName(), intent.getComponent().getClassName());
        KnockCouponDetailActivity page = Robolectric.buildActivity(KnockCouponDetailActivity.class, intent).setup().visible().get();

        TextView buy = idleUntilFound(() -> {
            View view = page.findViewById(R.id.ctv_footer_card_view);
            return view != null && view.isShown() ? (TextView) view : null;
        });
        assertNotNull("the footer shows once the coupon is loaded", buy);
        assertEquals("立即购买", buy.getText().toString());
        // the title tabs: without description pictures or comments neither the detail tab nor
        // the lone baby tab is left
        assertEquals(View.GONE, page.findViewById(R.id.llShopDesc).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llShopBaby).getVisibility());

        buy.performClick();
        String knock = knocks.poll(10, TimeUnit.SECONDS);
        assertNotNull("the tap asks the server for the knock", knock);
        assertTrue(knock, knock.contains("4711"));
        // a loading dialog shows while the knock is asked, then the result dialog
        TextView message = idleUntilFound(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? findAnyText(dialog.getWindow().getDecorView(), "Already knocked today") : null;
        });
        assertNotNull("status 3 shows the result dialog with the server's message", message);
    }
}
