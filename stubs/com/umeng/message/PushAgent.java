/*
 * Stand-in for the push agent of Umeng push (com.umeng.message), which no registry serves. It
 * keeps the app's handlers and notification settings. Registering needs Umeng's push service,
 * which can't be reached here, so register answers the callback, on the main thread, with a
 * failure and no device token.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static volatile PushAgent instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengNotificationClickHandler notificationClickHandler;
    private UmengMessageHandler messageHandler;
    private Class<?> pushIntentServiceClass;
    private String resourcePackageName;
    private int muteDurationSeconds;
    private int displayNotificationNumber;
    private boolean notificationOnForeground = true;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            synchronized (PushAgent.class) {
                if (instance == null) {
                    instance = new PushAgent();
                }
            }
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "push service not reachable");
            }
        });
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
        this.pushIntentServiceClass = serviceClass;
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    public void setMuteDurationSeconds(int seconds) {
        this.muteDurationSeconds = seconds;
    }

    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    public void setNotificaitonOnForeground(boolean onForeground) {
        this.notificationOnForeground = onForeground;
    }

    public void setNotificationPlaySound(int mode) {
        this.notificationPlaySound = mode;
    }

    public void setNotificationPlayLights(int mode) {
        this.notificationPlayLights = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        this.notificationPlayVibrate = mode;
    }
}
