package com.lanrito.sqkb.component.core.analysis.behave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.report.RealTimeLogPayload;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealTimeLogReporterTest {

    private final List<RealTimeLogPayload> posted = new ArrayList<>();
    private boolean enabled = true;

    @Before
    public void initAgent() {
        RealTimeLogAgent.init(RuntimeEnvironment.getApplication(), new RealTimeLogAgent.LogCallback() {
            @Override
            public boolean isEnabled() {
                return enabled;
            }

            @Override
            public RealTimeLog currentLog() {
                return new RealTimeLog();
            }

            @Override
            public void postLog(@NonNull RealTimeLogPayload payload) {
                posted.add(payload);
            }
        });
    }

    @Test
    public void anUntilDoneEventIsPostedUntilItsUploadSucceeded() {
        RealTimeLogReporter.untilDone().addEvent("reporter_used_query", "1").post();
        assertEquals(1, posted.size());
        RealTimeLogPayload payload = posted.get(0);
        assertNotNull(payload.getRetryTask());
        assertEquals(1, payload.getLog().getEvents().size());

        // a failed upload records nothing, so the event goes out again
        payload.reportFailed(500, "server error");
        RealTimeLogReporter.untilDone().addEvent("reporter_used_query", "1").post();
        assertEquals(2, posted.size());

        // the app runs the retry task after a successful upload: the event is then done
        posted.get(1).retry();
        RealTimeLogReporter.untilDone().addEvent("reporter_used_query", "1").post();
        assertEquals(2, posted.size());
    }

    @Test
    public void nothingIsPostedWhileTheAppTurnedRealTimeLogsOff() {
        enabled = false;
        RealTimeLogReporter.everyTimes().addEvent("reporter_off", "1").post();
        assertEquals(0, posted.size());
    }
}
