package com.lanrito.card.page.hotel.search.view;

import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.ok;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.waitFor;
import static com.lanrito.card.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanrito.card.R;
import com.lanrito.card.page.hotel.detail.ui.HotelDetailActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hotel search lists the server's suggestions for what is typed; a tap on a suggestion opens that hotel. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchSuggestTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        serve(server, request -> request.getPath().contains("wib/hotel/search/sug")
                ? ok("{\"list\":[{\"id\":\"9101\",\"word\":\"外滩江景酒店\",\"search_type\":2,\"score\":\"4.9\",\"desc\":\"酒店\"}]}")
                : ok("{}"));
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    @Test
    public void aTapOnASuggestionOpensTheHotel() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HotelSearchActivity.start(from, new PingbackPage());
        HotelSearchActivity search = openNext(from, HotelSearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_search_title)).setText("外滩");
        waitFor(() -> findText(search.getWindow().getDecorView(), "外滩江景酒店") != null);
        View row = findText(search.getWindow().getDecorView(), "外滩江景酒店");
        assertNotNull("the suggestion shows", row);
        // a tap on the title reaches the nearest clickable view that holds it
        while (row != null && !row.isClickable()) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        assertNotNull("the suggestion's row takes the tap", row);
        row.performClick();
        Intent detail = waitForStart(search, "the tap opens the hotel");
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9101", detail.getStringExtra(HotelDetailActivity.hotelIdKey));
    }
}
