package com.ex.sdk.text;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeFormatterTest {

    @Test
    public void countdownClockKeepsHoursPastADayAndDropsLeadingZeroParts() {
        assertEquals("25:00:00", TimeFormatter.formatHourClock(90000000L));
        assertEquals("01:05", TimeFormatter.formatMinuteClock(65000L));
        assertEquals("01", TimeFormatter.formatHours(90000000L));
    }
}
