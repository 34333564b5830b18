/*
 * Turns log events into stored advert records and offers querying and deletion, handing all
 * storage to one AdvertDao. Each event is serialized with toSusliksLogText. Events that are null
 * or serialize to empty text are dropped. The rest are tagged as log records (type 1) or event
 * records (type 2) before insertion.
 */
package com.ex.sdk.android.susliks.advert;

import android.content.Context;

import com.ex.sdk.android.susliks.advert.model.AdvertRecord;
import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.text.StringUtils;

import java.util.List;

public class AdvertManager {
    private AdvertDao dao;
    private static volatile AdvertManager instance;

    public AdvertManager(Context context) {
        this.dao = new AdvertDao(context);
    }
    /**
     * Double-checked locking on the volatile field. Only the first caller's context is used; later
     * contexts are ignored.
     */
    public static AdvertManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdvertManager.class) {
                if (instance == null)
                    instance = new AdvertManager(context);
            }
        }
        return instance;
    }
    public void recordLog(LogEvent event) {
        if (event == null) {
            return;
        }

        String content = event.toSusliksLogText();
        if (StringUtils.isEmpty(content)) {
            return;
        }

        AdvertRecord record = AdvertRecord.createLogRecord();
        record.setData(content);
        dao.insert(record);
    }

    public void recordEvent(LogEvent event) {
        if (event == null) {
            return;
        }

        String content = event.toSusliksLogText();
        if (StringUtils.isEmpty(content)) {
            return;
        }

        AdvertRecord record = AdvertRecord.createEventRecord();
        record.setData(content);
        dao.insert(record);
    }

    /**
     * Pass 1 for log records or 2 for event records, as set by AdvertRecord's factories. The
     * result is null on a database error.
     */
    public List<AdvertRecord> queryRecords(int type, int count) {
        return dao.query(type, count);
    }

    public boolean deleteRecords(List<AdvertRecord> records) {
        return dao.delete(records);
    }
}
