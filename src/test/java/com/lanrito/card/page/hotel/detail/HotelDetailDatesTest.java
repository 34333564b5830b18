package com.lanrito.card.page.hotel.detail;

import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.shownTexts;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ex.sdk.date.DateFormatUtils;
import com.lanrito.card.page.hotel.common.view.calendar.CalendarCommonBottomDialog;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarDay;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.detail.ui.HotelDetailActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Dates picked in the hotel calendar sheet reach the hotel detail: it asks for and shows that
 * stay, its prices, and the description, policies and facilities of the answer below its header;
 * its address shows though the answer gives no coordinates for the map button.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailDatesTest {

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<RecordedRequest> detailRequests = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        serve(server, request -> {
            String path = request.getPath();
            if (path.contains("wib/hotel/get")) {
                detailRequests.add(request);
                return ok("{\"hotel_id\":501,\"hotel_name\":\"Lakeside Inn\",\"description\":\"Quiet rooms by the lake\","
                        + "\"geo_info\":{\"address\":\"1 Lake Road\"},"
                        + "\"facilities\":[{\"name\":\"Free parking\"}],\"simple_policy\":[{\"name\":\"Pets\",\"text\":\"No pets allowed\"}]}");
            }
            if (path.contains("wib/hotel/price/get")) {
                return ok("{\"hotel_id\":\"501\",\"price_details\":[{\"platform_name\":\"TripSite\",\"price\":\"318\",\"status\":1}]}");
            }
            return ok("{}");
        });
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    @Test
    public void theDetailAsksForAndShowsThePickedStay() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarCommonBottomDialog sheet = new CalendarCommonBottomDialog();
        sheet.show(host.getSupportFragmentManager(), "calendarTag");
        idle();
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
        idleUntil(() -> shownTexts(root, true).contains("Free parking"));
        List<String> shown = shownTexts(root, true);
        assertTrue(shown.toString(), shown.contains(DateFormatUtils.formatChineseMonthDay(day(5).toCalendar())));
        assertTrue(shown.toString(), shown.contains(DateFormatUtils.formatChineseMonthDay(day(8).toCalendar())));
        assertTrue("the stay's price shows", shown.contains("318"));
        assertTrue("the list holds the answer's rows", shown.containsAll(List.of("Quiet rooms by the lake", "No pets allowed", "Free parking")));
        View address = findText(root, "1 Lake Road");
        assertTrue("an address with no map button shows with a width", address != null && address.getWidth() > 0);
    }

    private static CalendarDay day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
}
