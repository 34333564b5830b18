/*
 * Stand-in for the message tracking of Umeng push (com.umeng.message), which no registry serves.
 * The real tracker reports clicks and dismissals to Umeng's service; that service can't be reached
 * here, so the reports are dropped.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static volatile UTrack instance;

    private boolean clearPrevMessage;

    public static UTrack getInstance(Context context) {
        if (instance == null) {
            synchronized (UTrack.class) {
                if (instance == null) {
                    instance = new UTrack();
                }
            }
        }
        return instance;
    }

    public void setClearPrevMessage(boolean clear) {
        this.clearPrevMessage = clear;
    }

    public void trackMsgClick(UMessage message) {
    }

    public void trackMsgDismissed(UMessage message) {
    }
}
