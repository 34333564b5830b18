package com.ex.sdk.android.susliks.textlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.android.susliks.textlog.report.model.ReportItem;
import com.ex.sdk.android.susliks.util.SusliksUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The upload workers take a batch of stored rows of one channel, send their texts, and delete
 * exactly that batch when the upload succeeds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextLogUploadBatchTest {

    private static LogEvent event(String text) {
        return () -> text;
    }

    @Test
    public void aBatchTakesAtMostTheLimitFromOneChannelAndDeletingItLeavesTheRest() {
        TextLogManager store = new TextLogManager(RuntimeEnvironment.getApplication());
        List<LogEvent> normal = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            normal.add(event("{\"n\":" + i + "}"));
        }
        assertTrue(store.insertItems(0, normal));
        assertTrue(store.insertItem(1, event("{\"realtime\":1}")));

        // isASC false: oldest first
        List<ReportItem> batch = store.queryLogs(0, false, 3);
        assertEquals(Arrays.asList("{\"n\":1}", "{\"n\":2}", "{\"n\":3}"), SusliksUtil.collectNames(batch));

        assertTrue(store.deleteLogs(batch));
        List<ReportItem> rest = store.queryLogs(0, false, 30);
        assertEquals(Arrays.asList("{\"n\":4}", "{\"n\":5}"), SusliksUtil.collectNames(rest));
        assertEquals(1, store.queryLogs(1, false, 30).size());
    }

    @Test
    public void eventsWithoutTextAreNotStored() {
        TextLogManager store = new TextLogManager(RuntimeEnvironment.getApplication());
        assertFalse(store.insertItem(0, event("")));
        assertFalse(store.insertItems(0, new ArrayList<>()));
        assertEquals(0, store.queryLogs(0, false, 30).size());
    }
}
