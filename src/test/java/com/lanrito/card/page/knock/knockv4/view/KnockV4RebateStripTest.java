package com.lanrito.card.page.knock.knockv4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.bu.redbag.RedbagOpenDialog;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.user.login.bean.UserInfo;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.nineoldandroids.animation.ValueAnimator;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The knock v4 detail of a signed-in user: after the subsidy check the order-rebate strip shows
 * its words; a tap asks popup/remind/checkRedpack and a matched order opens the red bag.
 */
@RunWith(RobolectricTestRunner.class)
public class KnockV4RebateStripTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.contains("coupon/detail/info")) {
                    return ok("{\"has_redpack\":true,\"coupon_info\":{\"coupon_id\":4711,\"title\":\"Wool scarf\",\"activity_type\":35,\"platform_id\":1}}");
                }
                if (path.contains("subsidyactivitiy/check")) {
                    return ok("{\"status\":4}");
                }
                if (path.contains("popup/remind/checkRedpack")) {
                    return ok("{\"order\":{\"type\":1,\"element\":{\"popup_type\":1,\"red_pack\":{\"show_type\":2,\"red_pack_sum\":\"3.50\",\"title\":\"Your red bag\"}}}}");
                }
                return ok("{}");
            }
        });
        server.start();
        System.setProperty("card.api.base_url", server.url("/").toString());
        // The strip's endless idle animations would redraw the whole page every 10 ms.
        ValueAnimator.setFrameDelay(5000);
        UserInfo user = new UserInfo();
        user.setUser_id(7);
        user.setJwt_token("jwt-1");
        AccountManager.getInstance().getSessionStore().onLoginSuccess(user);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("card.api.base_url");
        server.shutdown();
    }

    @Test
    public void afterTheSubsidyCheckTheStripAsksForTheRedBag() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.routeUrl(PingbackBuilder.create(from, "nanjika://m.coupon.example/coupon/redpacketSubsidy/4711?activity_type=35",
                false, PingbackPageUtil.createPage("test", null)));
        Activity page = Robolectric.buildActivity(KnockV4CouponDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> find(page.getWindow().getDecorView(), "立即购买") != null);
        find(page.getWindow().getDecorView(), "立即购买").performClick();

        View strip = page.findViewById(R.id.order_animation);
        waitFor(strip::isShown);
        assertTrue("the strip says what it is", texts(strip).contains("已下单？点我领取返现"));
        strip.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedbagOpenDialog);
        assertTrue(paths.stream().anyMatch(p -> p.contains("popup/remind/checkRedpack") && p.contains("coupon_id=4711")));
        Dialog redBag = ShadowDialog.getLatestDialog();
        assertTrue(redBag.isShowing());
        assertEquals(List.of("Your red bag"), texts(redBag.getWindow().getDecorView()));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"data\":" + data + "}");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static TextView find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
