/*
 * Gives one shared entry point for text log storage. LogEvent objects are turned into text with
 * toSusliksLogText and passed to a TextLogDao, while queries and deletes go straight through. Null
 * events and events with empty text are dropped first, so the DAO is only asked to store non-empty
 * strings.
 */
package com.ex.sdk.android.susliks.textlog;

import android.content.Context;

import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.android.susliks.textlog.report.model.ReportItem;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本日志管理类
 */
public class TextLogManager {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed manager to
     * other threads.
     */
    private static volatile TextLogManager INSTANCE; // 单例对象
    private TextLogDao dao;

    /**
     * 构造器
     */
    public TextLogManager(Context context) {
        this.dao = new TextLogDao(context);
    }

    /**
     * 获取单例对象
     */
    public static TextLogManager getInstance(Context context) {
        // Only the first caller's context is used; later calls get the existing instance whatever
        // context they pass.
        if (INSTANCE == null) {
            synchronized (TextLogManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TextLogManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 插入一条日志
     *
     * @return true:插入成功
     */
    public boolean insertItem(int type, LogEvent event) {
        // Stays false when the event is null or its text is empty, and the database is not
        // touched.
        boolean result = false;
        if (event != null) {
            String logText = event.toSusliksLogText();
            if (!StringUtils.isEmpty(logText)) {
                result = dao.insert(type, logText);
            }
        }
        return result;
    }

    /**
     * 插入一批日志
     */
    public boolean insertItems(int type, List<LogEvent> events) {
        boolean result = false;
        // Null for a null or empty list and empty when every event is filtered out; both cases
        // return false without calling the DAO.
        List<String> logTexts = toLogTexts(events);
        if (!ListUtils.isEmpty(logTexts)) {
            result = dao.insertBatch(type, logTexts);
        }
        return result;
    }

    /**
     * 查询日志信息
     */
    public List<ReportItem> queryLogs(int type, boolean isASC, int limit) {
        // Can return null on a database failure, just as the DAO does.
        return dao.queryLogs(type, isASC, limit);
    }

    /**
     * 按照消息ID删除日志
     *
     * @param deleteItems 待删除的元素
     * @return true删除成功
     */
    public boolean deleteLogs(List<ReportItem> deleteItems) {
        return dao.deleteLogs(deleteItems);
    }

    /**
     * 将日志事件转换为日志文本列表，跳过空元素和空文本
     */
    private static List<String> toLogTexts(List<LogEvent> events) {
        if (ListUtils.isEmpty(events)) {
            // A null result makes insertItems skip the DAO call.
            return null;
        }

        List<String> logTexts = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            LogEvent event = events.get(i);
            if (event != null) {
                String logText = event.toSusliksLogText();
                if (!StringUtils.isEmpty(logText)) {
                    logTexts.add(logText);
                }
            }
        }
        return logTexts;
    }
}
