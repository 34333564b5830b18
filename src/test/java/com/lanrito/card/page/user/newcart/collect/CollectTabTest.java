package com.lanrito.card.page.user.newcart.collect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.MainTabUtil;
import com.lanrito.card.page.user.login.bean.UserInfo;
import com.lanrito.card.page.user.newcart.MainCollectionParentFra;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CollectTabTest {

    private MockWebServer server;
    private ActivityController<MainAct> controller;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                System.out.println("REQ " + path);
                if (path.startsWith("/recommend/coupon/collectCoupon")) {
                    return ok("{\"coupon_list\":[{\"coupon_id\":1,\"title\":\"fav1\"},{\"coupon_id\":2,\"title\":\"fav2\"}]}");
                }
                if (path.startsWith("/recommend/coupon/listByUser")) {
                    return ok("{\"coupon_list\":[{\"coupon_id\":11,\"title\":\"rec1\"},{\"coupon_id\":12,\"title\":\"rec2\"}]}");
                }
                return ok("{}");
            }
        });
        server.start();
        System.setProperty(HttpTaskFactory.PROP_BASE_URL, server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty(HttpTaskFactory.PROP_BASE_URL);
        server.shutdown();
    }

    @Test
    public void explore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class)
                .putExtra(MainAct.EXTRA_TAB_NAME, "collect");
        controller = Robolectric.buildActivity(MainAct.class, intent).setup();
        MainAct main = controller.get();
        View tab = ((ViewGroup) main.findViewById(R.id.llMainTabBar)).getChildAt(main.getTabManager().getTabIndex("collect"));
        Fragment parent = MainTabUtil.getTabFragment(tab);
        System.out.println("PARENT " + parent);
        waitFor(() -> false, 2000);
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            System.out.println("CHILD " + f + " view " + f.getView());
        }
        dump(main.getWindow().getDecorView(), "");
        UserInfo user = new UserInfo();
        user.setUser_id(42);
        user.setJwt_token("jwt-1");
        AccountManager.getInstance().getSessionStore().onLoginSuccess(user);
        waitFor(() -> false, 3000);
        System.out.println("AFTER LOGIN");
        dump(main.getWindow().getDecorView(), "");
    }

    private static void dump(View v, String indent) {
        String extra = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " shown=" + v.isShown() + extra);
        if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"status\":1,\"code\":0,\"msg\":\"\",\"data\":" + data + "}");
    }

    private static void waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
