package com.lanrito.sqkb.component.core.analysis.behave.strategy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import com.lanrito.sqkb.component.core.analysis.behave.RealTimeLogAgent;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLogEvent;
import com.lanrito.sqkb.component.core.analysis.behave.report.RealTimeLogPayload;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The strategies are process-wide singletons that keep what they recorded, so every test uses its
 * own event names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealTimeStrategyTest {

    @Before
    public void initAgent() {
        RealTimeLogAgent.init(RuntimeEnvironment.getApplication(), new RealTimeLogAgent.LogCallback() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public RealTimeLog currentLog() {
                return null;
            }

            @Override
            public void postLog(@NonNull RealTimeLogPayload payload) {
            }
        });
    }

    private static RealTimeLog log() {
        return new RealTimeLog();
    }

    @Test
    public void everyTimeReportsAgainAfterItWasSent() {
        RealTimeStrategy strategy = EveryTimeStrategy.getInstance();
        assertTrue(strategy.needReportEvent("every_a", "1"));
        strategy.needReport(log(), new RealTimeLogEvent("every_a", "1"));
        assertTrue(strategy.needReportEvent("every_a", "1"));
    }

    @Test
    public void untilDoneStopsOnceAValueOtherThanZeroWasSent() {
        RealTimeStrategy strategy = UntilDoneStrategy.getInstance();
        assertTrue(strategy.needReportEvent("until_a", "0"));
        // "0" means not done yet: nothing is recorded
        strategy.needReport(log(), new RealTimeLogEvent("until_a", "0"));
        assertTrue(strategy.needReportEvent("until_a", "1"));

        assertTrue(strategy.needReport(log(), new RealTimeLogEvent("until_a", "1")));
        assertFalse(strategy.needReportEvent("until_a", "2"));
    }

    @Test
    public void dayControlReportsOncePerDay() {
        RealTimeStrategy strategy = DayControlStrategy.getInstance();
        assertTrue(strategy.needReportEvent("day_a", "1"));
        assertTrue(strategy.needReport(log(), new RealTimeLogEvent("day_a", "1")));
        assertFalse(strategy.needReportEvent("day_a", "1"));
        assertTrue(strategy.needReportEvent("day_b", "1"));
    }

    @Test
    public void whenStateChangeReportsOnlyADifferentValue() {
        RealTimeStrategy strategy = WhenStateChangeStrategy.getInstance();
        assertTrue(strategy.needReportEvent("state_a", "1"));
        strategy.needReport(log(), new RealTimeLogEvent("state_a", "1"));
        assertFalse(strategy.needReportEvent("state_a", "1"));
        assertTrue(strategy.needReportEvent("state_a", "2"));
    }
}
