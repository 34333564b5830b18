/*
 * Helpers for the upload path: one turns stored log rows into the plain strings sent to the
 * server, and the other checks connectivity before an upload.
 */
package com.ex.sdk.android.zerologreport.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ex.sdk.android.zerologreport.model.LogEntry;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>0日志工具类</h1>
 *
 */

public class LogUtils {

    /**
     * 将日志实体集合对象转换成字符串集合对象
     * @param logTextables 日志实体集合对象
     * @return 日志字符串集合对象
     */
    public static List<String> toTextList(List<LogEntry> logTextables) {
        // Null or empty input returns null rather than an empty list.
        if (ListUtils.isEmpty(logTextables)) {
            return null;
        }

        List<String> logTexts = new ArrayList<>();
        for (int i = 0; i < logTextables.size(); i++) {
            LogEntry logTextable = logTextables.get(i);
            // Null entries and empty texts are skipped, so 3 rows with one empty text give 2
            // strings, and input whose entries are all skipped gives an empty list.
            if (logTextable == null || StringUtils.isEmpty(logTextable.getText())) {
                continue;
            }
            logTexts.add(logTextable.getText());
        }
        return logTexts;
    }

    /**
     * 判断网络是否不可用
     * @param context 上下文
     * @return true=网络不可用 false=网络正常
     */
    public static boolean isNetworkUnavailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is not available, counts as unavailable.
            return !(info != null && info.isAvailable());
        }
        catch (Throwable t) {
            // Any throwable here, such as one from a null context, reports the network as
            // available, so the upload goes ahead.
            return false;
        }
    }
}
