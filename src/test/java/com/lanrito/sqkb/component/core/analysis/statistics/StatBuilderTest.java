package com.lanrito.sqkb.component.core.analysis.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.android.susliks.core.LogEventSink;
import com.ex.sdk.android.susliks.core.SusliksLogger;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatData;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatBuilderTest {

    /** What StatBuilder hands to the log collector: sent at once, or queued for the batch. */
    private final List<LogEvent> sentNow = new ArrayList<>();
    private final List<LogEvent> queued = new ArrayList<>();
    private Object previousSink;

    @Before
    public void captureCollector() throws Exception {
        Field sink = SusliksLogger.class.getDeclaredField("sink");
        sink.setAccessible(true);
        previousSink = sink.get(null);
        sink.set(null, new LogEventSink() {
            @Override
            public void insertLog(LogEvent event) {
                queued.add(event);
            }

            @Override
            public void removeLog(LogEvent event) {
            }

            @Override
            public void flushLogs() {
            }

            @Override
            public void recordLog(LogEvent event) {
                sentNow.add(event);
            }

            @Override
            public void discardLog(LogEvent event) {
            }
        });
    }

    @After
    public void restoreCollector() throws Exception {
        Field sink = SusliksLogger.class.getDeclaredField("sink");
        sink.setAccessible(true);
        sink.set(null, previousSink);
    }

    @Test
    public void clickIsSentAtOnceWithAnEventIdBuiltFromPageAndOneBasedPosition() {
        StatBuilder.click("buy")
                .baseInfo(new StatEventInfo.BaseInfo().setCurPage("detail"))
                .position(2)
                .putObjectInfo("coupon_id", 42L)
                .platform("android-h5")
                .send();

        assertTrue(queued.isEmpty());
        StatData data = (StatData) sentNow.get(0);
        assertEquals("click", data.getEventType());
        assertEquals("buy", data.getEventName());
        assertEquals("buy#detail#cur_module#3#desc", data.getEventId());
        assertEquals(42L, data.getEventInfo().getObjectInfo().get("coupon_id"));
        assertEquals("detail", data.getEventInfo().getBaseInfo().getCurPage());
        assertEquals("android-h5", data.getPlatform());
    }

    @Test
    public void viewWaitsForTheBatchAndUnsetPartsFallBackToPlaceholders() {
        StatBuilder.view("gif_view").send();

        assertTrue(sentNow.isEmpty());
        StatData data = (StatData) queued.get(0);
        assertEquals("gif_view#cur_page#cur_module#pos#desc", data.getEventId());
        // nothing was attached, so no event info is sent at all
        assertNull(data.getEventInfo());
    }

    @Test
    public void emptyValuesAreDroppedAndABaseInfoWithOnlyASpidIsNotSent() {
        StatBuilder.view("list_view")
                .baseInfo(new StatEventInfo.BaseInfo())
                .spid("3.1")
                .putExtend("word", "")
                .putExtend("pos", 1)
                .send();

        StatData data = (StatData) queued.get(0);
        assertNull(data.getEventInfo().getBaseInfo());
        assertEquals(1, data.getEventInfo().getExtend().size());
        assertEquals(1, data.getEventInfo().getExtend().get("pos"));
    }

    @Test
    public void sendImmediatelyBypassesTheBatchForAnyType() {
        StatBuilder.pv().eventName("common_pv").sendImmediately();
        assertEquals(1, sentNow.size());
        assertTrue(queued.isEmpty());
    }
}
