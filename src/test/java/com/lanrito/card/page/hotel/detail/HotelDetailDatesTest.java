package com.lanrito.card.page.hotel.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ex.sdk.date.DateFormatUtils;
import com.lanrito.card.page.hotel.common.view.calendar.CalendarCommonBottomDialog;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarDay;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.detail.ui.HotelDetailActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Dates picked in the hotel calendar sheet reach the hotel detail: it asks for and shows that
 * stay, its prices, and the description, policies and facilities of the answer below its header.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailDatesTest {

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<RecordedRequest> detailRequests = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("wib/hotel/get")) {
                    detailRequests.add(request);
                    return ok("{\"hotel_id\":501,\"hotel_name\":\"Lakeside Inn\",\"description\":\"Quiet rooms by the lake\","
                            + "\"facilities\":[{\"name\":\"Free parking\"}],\"simple_policy\":[{\"name\":\"Pets\",\"text\":\"No pets allowed\"}]}");
                }
                if (path.contains("wib/hotel/price/get")) {
                    return ok("{\"hotel_id\":\"501\",\"price_details\":[{\"platform_name\":\"TripSite\",\"price\":\"318\",\"status\":1}]}");
                }
                return ok("{}");
            }
        });
        server.start();
        System.setProperty("card.api.base_url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("card.api.base_url");
        server.shutdown();
    }

    @Test
    public void theDetailAsksForAndShowsThePickedStay() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarCommonBottomDialog sheet = new CalendarCommonBottomDialog();
        sheet.show(host.getSupportFragmentManager(), "calendarTag");
        shadowOf(Looper.getMainLooper()).idle();
        CalendarSelectDay picked = new CalendarSelectDay();
        picked.setFirstSelectDay(day(5));
        picked.setLastSelectDay(day(8));
        sheet.onDaySelected(picked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        HotelDetailActivity.start(host, "501", new PingbackPage());
        Activity detail = Robolectric.buildActivity(HotelDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecordedRequest request = detailRequests.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals(String.valueOf(picked.getFirstTimeSecond()), request.getRequestUrl().queryParameter("check_in_date"));
        assertEquals(String.valueOf(picked.getLastTimeSecond()), request.getRequestUrl().queryParameter("check_out_date"));

        View root = detail.getWindow().getDecorView();
        for (int i = 0; i < 200 && !texts(root).contains("Free parking"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains(DateFormatUtils.formatChineseMonthDay(day(5).toCalendar())));
        assertTrue(shown.toString(), shown.contains(DateFormatUtils.formatChineseMonthDay(day(8).toCalendar())));
        assertTrue("the stay's price shows", shown.contains("318"));
        assertTrue("the list holds the answer's rows", shown.containsAll(List.of("Quiet rooms by the lake", "No pets allowed", "Free parking")));
    }

    private static CalendarDay day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"data\":" + data + "}");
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
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
