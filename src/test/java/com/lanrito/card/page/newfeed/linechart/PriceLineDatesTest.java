package com.lanrito.card.page.newfeed.linechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ex.sdk.date.DateFormatUtils;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLog;
import com.lanrito.card.page.newfeed.linechart.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The price curve as the price chart holder draws it: the days since the oldest logged price, one
 * price per day filled from the latest earlier log, handed to the LineChartView, whose touched
 * point indexes the filled logs.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceLineDatesTest {

    private static final int DAY = 86400;

    private static PriceLog log(long seconds, String price) {
        PriceLog log = new PriceLog();
        log.setTime((int) seconds);
        log.setFinal_price(price);
        return log;
    }

    @Test
    public void dayPricesBecomeOnePointPerDayAndATouchFindsTheDay() {
        long now = System.currentTimeMillis() / 1000;
        PriceLineData data = new PriceLineData();
        // the server sends the log oldest first: 10 five days ago, 8 two days ago
        data.setPrice_log(new ArrayList<>(Arrays.asList(log(now - 5 * DAY, "10"), log(now - 2 * DAY, "8"))));

        // first show (with animation): the holder passes reverse = true
        List<String> xList = PriceLineDates.buildRecentDates(data, true);
        List<PriceLog> filledLogs = new ArrayList<>();
        List<Float> yList = PriceLineDates.buildPriceList(filledLogs, data, true);

        assertEquals(6, PriceLineDates.getDayCount());
        assertEquals(6, xList.size());
        assertEquals("labels run from today back", DateFormatUtils.formatMonthDayPadded(now * 1000), xList.get(0));
        assertEquals(Arrays.asList(10f, 10f, 10f, 8f, 8f, 8f), yList);
        assertEquals(6, filledLogs.size());
        assertEquals("8", filledLogs.get(5).getFinal_price());

        // a redraw without animation (dismissing the price tag) gives the same curve
        assertEquals(xList, PriceLineDates.buildRecentDates(data, false));
        assertEquals(yList, PriceLineDates.buildPriceList(new ArrayList<>(), data, false));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LineChartView chart = new LineChartView(activity);
        final List<Integer> touched = new ArrayList<>();
        chart.setOnTouchListener(new LineChartView.OnChartTouchListener() {
            @Override
            public void onPointTouched(int xValue, int yValue, int index, boolean downY) {
                touched.add(index);
                touched.add(yValue);
            }

            @Override
            public void onChartTouch(MotionEvent event) {
            }
        });
        chart.setData(xList, Arrays.asList(0, 5, 10, 15), yList, false, 0);
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 300);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)));

        touch(chart, 599);
        touch(chart, chart.getStartX());
        assertEquals("the right end is today", 5, (int) touched.get(0));
        assertEquals("the left end is the oldest day", 0, (int) touched.get(2));
        assertTrue("the older, higher price sits higher", touched.get(3) < touched.get(1));

        // no log: no dates and no points
        PriceLineData empty = new PriceLineData();
        assertTrue(PriceLineDates.buildRecentDates(empty, true).isEmpty());
        assertTrue(PriceLineDates.buildPriceList(filledLogs, empty, true).isEmpty());
        assertTrue("the holder's logs are cleared", filledLogs.isEmpty());
    }

    /** A day priced 0 (before the first log) under the lowest grid line is still drawn inside the chart. */
    @Test
    public void aPriceBelowTheLowestGridLineStaysInTheChart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LineChartView chart = new LineChartView(activity);
        final List<Integer> touchedY = new ArrayList<>();
        chart.setOnTouchListener(new LineChartView.OnChartTouchListener() {
            @Override
            public void onPointTouched(int xValue, int yValue, int index, boolean downY) {
                touchedY.add(yValue);
            }

            @Override
            public void onChartTouch(MotionEvent event) {
            }
        });
        chart.setData(Arrays.asList("12-17", "12-16"), Arrays.asList(5, 10, 15), Arrays.asList(0f, 10f), false, 0);
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 300);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)));

        touch(chart, chart.getStartX());
        assertTrue("the 0 point at y " + touchedY.get(0) + " lies inside the chart", touchedY.get(0) < 300);
    }

    private static void touch(View view, float x) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 150, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 150, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
