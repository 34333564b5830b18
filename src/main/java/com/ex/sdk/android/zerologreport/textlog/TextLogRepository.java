/*
 * Sits between callers and TextLogDao. It turns LogTextable objects into text, drops anything
 * without content and passes the rest on for storage, while query and delete pass straight
 * through. Each repository builds its own DAO, whose database name comes from the manager's name
 * provider.
 */
package com.ex.sdk.android.zerologreport.textlog;

import android.content.Context;

import com.ex.sdk.android.zerologreport.ZeroLogReportManager;
import com.ex.sdk.android.zerologreport.logtext.LogTextable;
import com.ex.sdk.android.zerologreport.model.LogEntry;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志数据源接口
 *
 */
public class TextLogRepository {

    private TextLogDao dao;

    /**
     * 构造函数
     *
     * @param cxt              上下文
     * @param zeroTrackManager ZeroLogReport外部管理类实例
     */
    public TextLogRepository(Context cxt, ZeroLogReportManager zeroTrackManager) {
        this.dao = new TextLogDao(cxt, zeroTrackManager);
    }

    /**
     * 保存日志数据
     *
     * @param data 待保存日志内容
     */

    public void save(int type, LogTextable data) {
        if (data != null) {
            String logText = data.toLogText();
            // Text that is exactly "{}" is rejected along with null and empty text, so an empty
            // JSON object never becomes a row.
            if (!StringUtils.isEmpty(logText) && !"{}".equals(logText))
                this.dao.insert(type, logText);
        }
    }

    /**
     * 保存批量的日志数据
     *
     * @param datas 待保存日志内容
     */
    public void saveAll(int type, List<LogTextable> datas) {
        List<String> logTexts = toLogTexts(datas);
        // toLogTexts yields null for a null or empty input and an empty list when every item was
        // filtered out; in both cases the insert is skipped.
        if (!CollectionUtils.isEmpty(logTexts)) {
            this.dao.insertAll(type, logTexts);
        }
    }


    /**
     * 查询日志数据
     *
     * @param size 查询数量
     * @return 查询结果
     */
    public List<LogEntry> query(int type, int size) {
        // Returns the DAO's result unchanged, so it may be null after a database failure.
        return this.dao.queryLogs(type, size);
    }


    /**
     * 删除日志数据
     *
     * @param logs 待删除日志列表
     * @return 删除结果
     */
    public boolean delete(List<LogEntry> logs) {
        return this.dao.deleteLogs(logs);
    }

    /**
     * 转换LogTextable列表为Text日志列表
     *
     * @param datas LogTextable列表
     * @return 文本日志内容列表
     */
    private static List<String> toLogTexts(List<LogTextable> datas) {
        if (CollectionUtils.isEmpty(datas)) {
            // Returns null rather than an empty list, which saveAll checks for.
            return null;
        }

        List<String> logTexts = new ArrayList<>();
        for (int index = 0; index < datas.size(); index++) {
            LogTextable data = datas.get(index);
            if (data != null) {
                String logText = data.toLogText();
                if (!StringUtils.isEmpty(logText) && !"{}".equals(logText)) {
                    logTexts.add(logText);
                }
            }
        }

        return logTexts;
    }
}
