/*
 * Static facade over the Umeng analytics SDK that gates reporting on two flags, reportEnabled and
 * initialized. While reporting is on but before init, events are held in a list, and init replays
 * them once the SDK is configured; after init they go straight to MobclickAgent. Every event is
 * also logged when debugLog is set. It is also forwarded to the optional EventSink whether or not
 * reporting is on. init registers activity lifecycle callbacks so that resume and pause reach the
 * SDK without each activity calling them.
 */
package com.ex.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class UmengAnalytics {
    private static EventSink logSink;
    private static Context appContext;

    /**
     * 采集事件缓存, 只在未初始化前使用
     */
    private static List<EventRecord> pendingEvents;

    /**
     * 是否调用umeng的上报
     */
    private static boolean reportEnabled;

    /**
     * 是否在控制台输出log
     */
    private static boolean debugLog = !reportEnabled;

    public static String getTag(){
        return UmengAnalytics.class.getSimpleName();
    }

    /**
     * 配置是否上报数据到umeng
     */
    public static void setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
    }

    /**
     * debugLog starts as true, because its initializer reads reportEnabled while that is still
     * false.
     */
    public static void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    /**
     * Becomes true only after a non-null Application has gone through init and is never reset, so
     * the init body runs at most once.
     */
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 初始化, 调用友盟的初始化方法
     */
    public static void init(Application application, String appkey, String token, int shareType, String shareKey) {
        if (!initialized) {
            // A null application returns before any state changes, leaving initialized false so
            // that a later call can still initialize.
            if (application == null) {
                return;
            }

            appContext = application;

            UMConfigure.init(appContext, appkey, token, shareType, shareKey);
            // 设置为普通统计场景
            MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

            // 初始化完成
            initialized = true;

            // 清空缓存事件
            flushPendingEvents(appContext);

            // 注册前后台切换监听器
            registerLifecycleCallbacks(application);
        }
    }

    public static void onResume(Activity activity) {
        // Both flags must hold, so resumes before init or with reporting off are dropped rather
        // than queued.
        if (reportEnabled && initialized) {
            MobclickAgent.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (reportEnabled && initialized) {
            MobclickAgent.onPause(activity);
        }
    }

    public static void onEvent(Context context, String key) {
        // With reporting off the event is neither sent nor queued, but it is still logged and
        // forwarded below.
        if (reportEnabled) {
            if (initialized) {
                // 上传事件
                MobclickAgent.onEvent(context, key);
            } else {
                // umeng未初始化, 则缓存事件
                queueEvent(EventRecord.ofEvent(key));
            }
        }

        if (debugLog) {
            Log.d(getTag(), "onEvent key = " + key);
        }

        // 将事件分发出去
        forwardEvent(context, key);
    }

    public static void onEventWithInfo(Context context, String key, String info) {
        // Empty or null info is replaced by the placeholder 空 for the upload, the queued record
        // and the log line, while the sink at the end still receives the raw info.
        if (reportEnabled) {
            if (initialized) {
                // 上传事件
                MobclickAgent.onEvent(context, key, TextUtils.isEmpty(info) ? "空" : info);
            } else {
                // 缓存事件
                queueEvent(EventRecord.ofEventWithInfo(key, TextUtils.isEmpty(info) ? "空" : info));
            }
        }

        if (debugLog) {
            Log.d(getTag(), "onEvent key = " + key + ", info = " + (TextUtils.isEmpty(info) ? "空" : info));
        }

        // 将事件分发出去
        forwardEventWithInfo(context, key, info);
    }

    public static void reportError(Context context, Throwable t) {
        // Only reportEnabled is checked here, not initialized, and errors are never queued.
        if (reportEnabled) {
            MobclickAgent.reportError(context, t);
        }
    }

    private static void forwardEvent(Context context, String key) {
        if (logSink != null) {
            logSink.onEvent(context, key);
        }
    }

    private static void forwardEventWithInfo(Context context, String key, String info) {
        if (logSink != null) {
            logSink.onEventWithInfo(context, key, info);
        }
    }

    private static void queueEvent(EventRecord event) {
        if (event == null) {
            return;
        }
        // The list is created lazily on the first queued event, and flushPendingEvents sets it
        // back to null.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }

        pendingEvents.add(event);
    }

    private static void flushPendingEvents(Context context) {
        // Replays queued events in insertion order and picks the SDK call by record type. For
        // example, a queue of ofEvent("a") then ofEventWithInfo("b", "x") becomes onEvent(context,
        // "a") and then onEvent(context, "b", "x"). The list is then cleared and nulled, so any
        // later queueEvent starts a fresh one.
        if (pendingEvents != null && pendingEvents.size() != 0) {
            for (int i = 0; i < pendingEvents.size(); i++) {
                EventRecord event = pendingEvents.get(i);
                if (event != null) {
                    if (event.type == EventRecord.TYPE_EVENT) {
                        MobclickAgent.onEvent(context, event.key);
                    } else if (event.type == EventRecord.TYPE_EVENT_WITH_INFO) {
                        MobclickAgent.onEvent(context, event.key, event.info);
                    }
                }
            }
            pendingEvents.clear();
            pendingEvents = null;
        }
    }

    /**
     * 监听activity的前后台切换
     */
    private static void registerLifecycleCallbacks(Application app) {
        if (app != null) {
            // Only resume and pause are handled; they delegate to onResume and onPause, which
            // check reportEnabled and initialized again on each callback.
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    UmengAnalytics.onResume(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    UmengAnalytics.onPause(activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    /**
     * Receives every event passed to onEvent and onEventWithInfo after the Umeng handling, but
     * only while logSink is non-null.
     */
    public interface EventSink {
        void onEvent(Context context, String key);
        void onEventWithInfo(Context context, String key, String info);
    }

    /**
     * Holds one event queued before initialization; its type selects which MobclickAgent.onEvent
     * overload replays it.
     */
    private static class EventRecord {
        public static int TYPE_EVENT = 1;
        public static int TYPE_EVENT_WITH_INFO = 2;

        public int type;
        public String key;
        public String info;

        public static EventRecord ofEvent(String key) {
            return new EventRecord(TYPE_EVENT, key);
        }

        public static EventRecord ofEventWithInfo(String key, String info) {
            return new EventRecord(TYPE_EVENT_WITH_INFO, key, info);
        }

        /**
         * Plain events store an empty info string, which the replay does not use for TYPE_EVENT.
         */
        private EventRecord(int type, String key) {
            this(type, key, "");
        }

        private EventRecord(int type, String key, String info) {
            this.type = type;
            this.key = key;
            this.info = info;
        }
    }
}
