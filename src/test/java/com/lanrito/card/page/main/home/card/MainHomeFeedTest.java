package com.lanrito.card.page.main.home.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrito.card.R;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.MainTabUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainHomeFeedTest {

    private MockWebServer server;
    private final List<String> paths = new ArrayList<>();
    private ActivityController<MainAct> controller;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                System.out.println("REQ " + path);
                if (path.startsWith("/Home/HomePage/topic")) {
                    String page = request.getRequestUrl().queryParameter("page");
                    StringBuilder list = new StringBuilder();
                    for (int i = 1; i <= 4; i++) {
                        list.append(i > 1 ? "," : "").append("{\"topic_id\":").append(i)
                                .append(",\"is_product_topic\":1,\"coupon_info\":{\"coupon_id\":").append(i)
                                .append(",\"title\":\"p").append(page).append("-").append(i).append("\"}}");
                    }
                    return ok("{\"topic_list\":[" + list + "]}");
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
                .putExtra(MainAct.EXTRA_TAB_NAME, "home");
        controller = Robolectric.buildActivity(MainAct.class, intent).setup();
        MainAct main = controller.get();
        View tab = ((ViewGroup) main.findViewById(R.id.llMainTabBar)).getChildAt(main.getTabManager().getTabIndex("home"));
        MainHomeNewestFraCard home = (MainHomeNewestFraCard) MainTabUtil.getTabFragment(tab);
        waitFor(() -> false, 3000);
        RecyclerView rv = home.getView().findViewById(R.id.exRv);
        System.out.println("ADAPTER " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            System.out.println("CHILD " + rv.getChildAt(i));
        }
        rv.scrollBy(0, 100000);
        waitFor(() -> false, 2000);
        System.out.println("ADAPTER " + rv.getAdapter().getItemCount());
        synchronized (paths) {
            System.out.println("PATHS " + paths);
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
