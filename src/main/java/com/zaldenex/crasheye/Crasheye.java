package com.zaldenex.crasheye;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.zaldenex.crasheye.http.HttpException;
import com.zaldenex.crasheye.http.HttpStack;
import com.zaldenex.crasheye.http.net.HttpUrlConnectionStack;
import com.zaldenex.crasheye.log.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃收集：init 后，未捕获的异常写成一份报告（堆栈、渠道、版本、用户标识、设备、最近的日志）存到应用目录，
 * 再交给原来的异常处理器。下次启动时把存下的报告 POST 到上报地址，成功后删除。
 * 上报地址是一项设置（系统属性 {@link #PROP_REPORT_URL}），没有设置时报告只留在本地。
 */
public class Crasheye {

    public static final String PROP_REPORT_URL = "crasheye.report_url";

    private static final String DIR = "crasheye";
    private static final String SUFFIX = ".json";

    private static String channelId = "";
    private static String appVersion = "";
    private static String userIdentifier = "";
    private static int logLines;
    private static String appKey = "";
    private static File reportDir;
    private static HttpStack httpStack = new HttpUrlConnectionStack();
    private static boolean installed;

    public static void setChannelID(String channel) {
        channelId = channel == null ? "" : channel;
    }

    public static void setAppVersion(String version) {
        appVersion = version == null ? "" : version;
    }

    public static void setUserIdentifier(String userId) {
        userIdentifier = userId == null ? "" : userId;
    }

    /**
     * 报告中附带本进程最近的日志行数，0 表示不附带
     */
    public static void setLogging(int lines) {
        logLines = Math.max(lines, 0);
    }

    public static synchronized void init(Context context, String key) {
        if (context == null || installed) {
            return;
        }
        installed = true;
        appKey = key == null ? "" : key;
        reportDir = new File(context.getApplicationContext().getFilesDir(), DIR);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    saveReport(buildReport(thread, throwable, System.currentTimeMillis()));
                } catch (Throwable ignore) {
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadPendingReports();
            }
        }, "crasheye-upload").start();
    }

    static JSONObject buildReport(Thread thread, Throwable throwable, long time) {
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        JSONObject report = new JSONObject();
        report.put("app_key", appKey);
        report.put("time", time);
        report.put("thread", thread == null ? "" : thread.getName());
        report.put("exception", throwable.getClass().getName());
        report.put("message", throwable.getMessage());
        report.put("stack", stack.toString());
        report.put("channel", channelId);
        report.put("app_version", appVersion);
        report.put("user_id", userIdentifier);
        report.put("os_version", Build.VERSION.RELEASE);
        report.put("sdk_int", Build.VERSION.SDK_INT);
        report.put("model", Build.MODEL);
        report.put("brand", Build.BRAND);
        if (logLines > 0) {
            report.put("log", readRecentLog(logLines));
        }
        return report;
    }

    private static String readRecentLog(int lines) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            Process process = new ProcessBuilder("logcat", "-d", "-t", String.valueOf(lines),
                    "--pid=" + android.os.Process.myPid()).redirectErrorStream(true).start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            Logger2.warn("read log fail: " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) {
                }
            }
        }
        return sb.toString();
    }

    static File saveReport(JSONObject report) throws Exception {
        if (reportDir == null) {
            return null;
        }
        if (!reportDir.exists()) {
            reportDir.mkdirs();
        }
        File file = new File(reportDir, report.getLongValue("time") + SUFFIX);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(report.toJSONString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * 上传存下的报告，成功的删除；没有上报地址时什么也不做
     *
     * @return 上传成功的份数
     */
    static int uploadPendingReports() {
        String url = System.getProperty(PROP_REPORT_URL);
        if (url == null || url.trim().length() == 0 || reportDir == null) {
            return 0;
        }
        File[] files = reportDir.listFiles();
        if (files == null) {
            return 0;
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        int uploaded = 0;
        for (File file : files) {
            if (!file.getName().endsWith(SUFFIX)) {
                continue;
            }
            try {
                httpStack.performRequest(url.trim(), headers, readFile(file));
                if (file.delete()) {
                    uploaded++;
                }
            } catch (HttpException e) {
                Logger2.error("upload " + file.getName() + " fail: " + e.getMessage());
                break;
            } catch (Exception e) {
                Logger2.error("read " + file.getName() + " fail: " + e.getMessage());
            }
        }
        return uploaded;
    }

    private static byte[] readFile(File file) throws Exception {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return data;
        } finally {
            in.close();
        }
    }
}
