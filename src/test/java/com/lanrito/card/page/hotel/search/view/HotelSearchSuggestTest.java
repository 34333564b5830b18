package com.lanrito.card.page.hotel.search.view;

import static com.lanrito.card.Screens.captureSentStats;
import static com.lanrito.card.Screens.contrastBehind;
import static com.lanrito.card.Screens.findTextHolding;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.idleUntilFound;
import static com.lanrito.card.Screens.open;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.waitFor;
import static com.lanrito.card.Screens.waitForText;
import static com.lanrito.card.Screens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ex.sdk.android.susliks.core.SusliksLogger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.detail.ui.HotelDetailActivity;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatData;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The hotel search lists the server stand-in's suggestions for what is typed (in Beijing, the
 * fallback city); a tap on the first suggestion opens that hotel's detail, also for a word that
 * names an area too; the detail's header picture shows, 220dp high across the page. Before a word
 * is typed, the hot areas' tags show their words readably. A shown suggestion is counted as seen
 * at its place among the suggestions.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchSuggestTest {

    @Before
    public void startServer() throws Exception {
        CardServer.start();
    }

    @Test
    public void aTapOnASuggestionOpensTheHotel() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HotelSearchActivity.start(from, new PingbackPage());
        HotelSearchActivity search = openNext(from, HotelSearchActivity.class);
        // the hot areas' tags keep their words readable
        double contrast = contrastBehind(waitForText(search, "国贸"));
        assertTrue("国贸 over its tag: contrast " + contrast, contrast >= 3);
        // 王府井 is an area of Beijing and in the name of its hotel 王府井大饭店
        ((EditText) search.findViewById(R.id.edt_search_title)).setText("王府井");
        waitFor(() -> findView(search.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.cl_suggest && v.isShown()) != null);
        View row = findView(search.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.cl_suggest && v.isShown());
        assertNotNull("a suggestion shows", row);
        tap(row);
        Intent detail = waitForStart(search, "the tap opens the hotel");
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9201", detail.getStringExtra(HotelDetailActivity.hotelIdKey));
        View page = open(detail).getWindow().getDecorView();
        assertNotNull("the hotel's detail shows", idleUntilFound(() -> findTextHolding(page, "王府井大饭店", true)));
        // the hotel's first picture, else the app's own
        SimpleDraweeView header = page.findViewById(R.id.fiv_hotel_bg);
        assertTrue("the header's picture shows", idleUntil(() -> header.getHierarchy().hasImage()));
        assertEquals(Math.round(220 * page.getResources().getDisplayMetrics().density), header.getHeight());
        assertEquals(page.getWidth(), header.getWidth());
    }

    @Test
    public void aShownSuggestionIsCountedAtItsPlace() throws Exception {
        Field sink = SusliksLogger.class.getDeclaredField("sink");
        sink.setAccessible(true);
        Object before = sink.get(null);
        List<StatData> sent = captureSentStats();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            HotelSearchActivity.start(from, new PingbackPage());
            HotelSearchActivity search = openNext(from, HotelSearchActivity.class);
            // one hotel of Beijing holds 王府井 in its name: the only suggestion, the first
            ((EditText) search.findViewById(R.id.edt_search_title)).setText("王府井");
            waitFor(() -> findView(search.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.cl_suggest && v.isShown()) != null);
            idle();
            List<Object> seen = new ArrayList<>();
            for (StatData data : sent) {
                if ("search_word_view".equals(data.getEventName()) && data.getEventInfo() != null && data.getEventInfo().getExtend() != null) {
                    seen.add(data.getEventInfo().getExtend().get("pos"));
                }
            }
            assertEquals(List.of(0), seen);
        } finally {
            sink.set(null, before);
        }
    }
}
