/*
 * Serves as the entry point for log reporting. init wires a context, an UploadManager that
 * receives records through report, and a TextLogRepository that stores log text in SQLite. It also
 * keeps the caller's sync callback and database-name provider, which those collaborators read back
 * through the getters. init must run before report, since report does nothing while no dispatcher
 * exists.
 */
package com.ex.sdk.android.zerologreport;

import android.content.Context;

import com.ex.sdk.android.zerologreport.logtext.LogTextable;
import com.ex.sdk.android.zerologreport.textlog.TextLogRepository;
import com.ex.sdk.android.zerologreport.textlog.TextLogSchema;
import com.ex.sdk.android.zerologreport.upload.UploadManager;
import com.ex.sdk.common.util.log.Log2;

/**
 *
 * 日志上报的外部调用管理类
 *
 */

public class ZeroLogReportManager {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 日志数据查询接口（内部管理类）
     */
    private TextLogRepository logDataSource;
    /**
     * 日志上报分发器
     */
    private UploadManager dispatcher;
    /**
     * 同步回调外部监听器
     */
    private UploadManager.SyncCallback listener;
    /**
     * 数据库名称外部监听器
     */
    private TextLogSchema.DatabaseNameProvider dbNameListener;

    /**
     * 私有化无参构造器
     */
    private ZeroLogReportManager() {
        /* no-op */
    }

    /**
     * 创建ZeroLogReportManager实例
     *
     * @return ZeroLogReportManager
     */
    public static ZeroLogReportManager getInstance() {
        // Every call builds a fresh manager, so the state that init sets lives only on the
        // instance it was called on.
        return new ZeroLogReportManager();
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param listener 监听器，同步上传日志
     * @param dbNameListener 数据库名称生成器
     */
    public void init(Context context, UploadManager.SyncCallback listener, TextLogSchema.DatabaseNameProvider dbNameListener) {
        this.context = context;
        this.dispatcher = new UploadManager(context, this);
        // listener and dbNameListener must be assigned before the repository is built below,
        // because TextLogSchema reads getDbNameListener in its constructor to name the database;
        // if they were assigned later, the name would fall back to temp.db.
        this.listener = listener;
        this.dbNameListener = dbNameListener;
        this.logDataSource = new TextLogRepository(context, this);
        if (Log2.isEnabled())
            Log2.logInfo("ZeroLogReportManager", "ZeroLogReportManager init ----> zeroTrackLogDataSource : " + logDataSource);
    }

    public Context getContext() {
        return context;
    }

    public UploadManager.SyncCallback getListener() {
        return listener;
    }

    public TextLogSchema.DatabaseNameProvider getDbNameListener() {
        return dbNameListener;
    }

    /**
     * 获取日志读取接口
     *
     * @return 日志读取接口
     */
    public TextLogRepository getLogDataSource() {
        // Builds the repository on demand when init was not called; with no provider set, the
        // database is then named temp.db.
        if (logDataSource == null) {
            logDataSource = new TextLogRepository(getContext(), this);
            if (Log2.isEnabled())
                Log2.logInfo("ZeroLogReportManager", "ZeroLogReportManager getZeroTrackLogDataSource ----> zeroTrackLogDataSource : " + logDataSource);
        }
        return logDataSource;
    }


    /**
     * 上报数据
     *
     * @param data 上报数据
     */
    public void report(LogTextable data) {
        if (dispatcher != null)
            dispatcher.addLogRecord(data);
    }

}
