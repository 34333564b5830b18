/*
 * Stand-in for the entry of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which no
 * registry serves. It keeps the settings, user info and unread listeners the app gives it.
 * Qiyu's chat service can't be reached here, so no message ever arrives (the unread count stays
 * 0) and the chat page it opens says it can't connect.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public class Unicorn {

    private static final CopyOnWriteArrayList<UnreadCountChangeListener> UNREAD_LISTENERS =
            new CopyOnWriteArrayList<UnreadCountChangeListener>();

    private static volatile boolean initialized;
    private static volatile YSFOptions options;
    private static volatile UnicornImageLoader imageLoader;
    private static volatile YSFUserInfo userInfo;

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader loader) {
        if (context == null || TextUtils.isEmpty(appKey)) {
            return false;
        }
        options = ysfOptions;
        imageLoader = loader;
        initialized = true;
        return true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (listener == null) {
            return;
        }
        if (add) {
            UNREAD_LISTENERS.addIfAbsent(listener);
        } else {
            UNREAD_LISTENERS.remove(listener);
        }
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        if (!initialized) {
            return false;
        }
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (context == null || !initialized) {
            return;
        }
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
