/*
 * Measures how long pages stay open using SystemClock.elapsedRealtime and reports the durations as
 * JSON. startPage records a start time per page name and remembers the first page seen; endPage
 * stamps the end time and duration once and remembers the last page ended. report maps each page
 * name to its duration, adds a span from the first start to the last end under the caller's key,
 * then clears all state. All state is static, and pageMap is created by the constructor, so
 * startPage or endPage must run getInstance before the map is used.
 */
package com.lanrito.sqkb.component.core.analysis.timing;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 页面时长计数器
 */

public class PageTimer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing but getInstance reads this; building it is what allocates pageMap.
     */
    private static PageTimer instance;
    /**
     * Page name to its latest TimeRecord; null until the first getInstance call, which report and
     * reset allow for.
     */
    private static ConcurrentHashMap<String, TimeRecord> pageMap;
    /**
     * Name of the first page started since the last reset.
     */
    private static String firstPage;
    /**
     * Name of the page most recently ended, not started.
     */
    private static String lastPage;

    private static final String TAG = "a";

    private PageTimer() {
        pageMap = new ConcurrentHashMap<>();
    }

    private static PageTimer getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22963, new Class[0], PageTimer.class);
        if (proxy.isSupported) {
            return (PageTimer) proxy.result;
        }

        if (instance == null) {
            synchronized (PageTimer.class) {
                if (instance == null) {
                    instance = new PageTimer();
                }
            }
        }
        return instance;
    }

    public static void startPage(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 22964, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called to make sure pageMap exists before recordStart uses it.
        PageTimer.getInstance();
        PageTimer.recordStart(page);
    }

    public static void endPage(String page) {

        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 22965, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without this, recordEnd's containsKey on a null pageMap would throw
        // NullPointerException.
        PageTimer.getInstance();
        PageTimer.recordEnd(page);
    }

    public static void reset() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pageMap != null) {
            pageMap.clear();
        }
        // An empty firstPage lets the next startPage claim it again.
        firstPage = "";
        lastPage = "";
    }

    private static void recordStart(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 22967, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pageMap.contains(page)) {
        }
        // Starting the same page again replaces its record, dropping the old start time and
        // finished flag.
        TimeRecord timeRecord = new TimeRecord();
        timeRecord.setTag(page);
        timeRecord.setStartTime(SystemClock.elapsedRealtime());
        pageMap.put(page, timeRecord);
        // Only the first start since a reset becomes firstPage.
        if (StringUtils.isEmpty(firstPage)) {
            firstPage = page;
        }
    }

    private static void recordEnd(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 22968, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ends for pages never started are ignored.
        if (!pageMap.containsKey(page)) {
            return;
        }
        TimeRecord timeRecord = pageMap.get(page);
        // A second end for the same record is ignored, so the first end time holds until startPage
        // makes a new record.
        if (timeRecord.isFinished()) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        timeRecord.setEndTime(elapsedRealtime);
        // Duration in milliseconds, e.g. start 1000 and end 4500 give 3500.
        timeRecord.setDuration(elapsedRealtime - timeRecord.getStartTime());
        timeRecord.setFinished(true);
        lastPage = page;
    }

    /**
     * Returns "" when nothing was recorded; otherwise JSON of page name to duration, plus spanKey
     * when both a first and a distinct last page record exist. Only a non-empty report clears the
     * state.
     */
    public static String report(String spanKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spanKey}, null, changeQuickRedirect, true, 22969, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (pageMap == null || pageMap.isEmpty()) {
            return "";
        }
        Iterator<Map.Entry<String, TimeRecord>> it = pageMap.entrySet().iterator();
        HashMap durations = new HashMap();
        TimeRecord firstRecord = null;
        TimeRecord lastRecord = null;
        while (it.hasNext()) {
            Map.Entry<String, TimeRecord> next = it.next();
            String key = next.getKey();
            TimeRecord value = next.getValue();
            // Pages never ended report 0, since duration is set only in recordEnd.
            durations.put(key, Long.valueOf(value != null ? value.getDuration() : 0));
            String nullToEmpty = value != null ? StringUtils.nullToEmpty(value.getTag()) : "";
            // Records are picked only when the names differ, e.g. first "A" and last "B" give A's
            // start and B's end, while one page that is both first and last gives no span; with no
            // page ended, lastPage is null and no lastRecord is found.
            if (!StringUtils.nullToEmpty(firstPage).equals(lastPage)) {
                if (nullToEmpty.equals(firstPage)) {
                    firstRecord = value;
                } else if (nullToEmpty.equals(lastPage)) {
                    lastRecord = value;
                }
            }
            if (value != null) {
                value.getDuration();
            }
        }
        if (firstRecord != null && lastRecord != null) {
            // The span under key spanKey runs from the first page's start to the last page's end, e.g.
            // start 1000 and end 9000 give 8000.
            durations.put(spanKey, Long.valueOf(lastRecord.getEndTime() - firstRecord.getStartTime()));
        }
        // Clearing here reports each span once; the next startPage sets a fresh firstPage.
        reset();
        return JSON.toJSONString(durations);
    }

    /**
     * 页面打点信息
     */
    private static class TimeRecord {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Page name, matched against firstPage and lastPage in report.
         */
        private String tag;

        /**
         * elapsedRealtime milliseconds taken at startPage.
         */
        private long startTime;

        private long endTime;

        /**
         * endTime minus startTime; stays 0 until the page is ended.
         */
        private long duration;

        /**
         * Set by recordEnd so later ends for this record are ignored.
         */
        private boolean finished;

        public String getTag() {
            return this.tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return this.endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getDuration() {
            return this.duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public boolean isFinished() {
            return this.finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22970, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return "Note{startTime=" + this.startTime + ", endTime=" + this.endTime + ", tag='" + this.tag + "', duration=" + this.duration + '}';
        }
    }

}
