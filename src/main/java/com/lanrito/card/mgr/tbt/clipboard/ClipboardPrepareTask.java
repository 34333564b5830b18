/*
 * Delays a clipboard-ready callback until the activity window has worked through its pending UI
 * messages, on Android 10 and newer; on older releases the callback fires at once. The task is
 * itself the Runnable posted to the decor view. It keeps the activity and listener only while that
 * post is pending, and cancel removes the post.
 */
package com.lanrito.card.mgr.tbt.clipboard;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * ClipboardPrepareTask
 * <p>
 * 剪贴版准备
 */
public class ClipboardPrepareTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity whose decor view holds the pending post; kept so cancel can remove it, and cleared
     * once the run fires or is cancelled.
     */
    private Activity targetActivity;
    private OnClipBoardPreparedListener listener;

    public void prepare(Activity activity, OnClipBoardPreparedListener clipBoardPreparedListener) {
        if (PatchProxy.proxy(new Object[]{activity, clipBoardPreparedListener}, this, changeQuickRedirect, false, 6430, new Class[]{Activity.class, OnClipBoardPreparedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Android 10 以上等界面的消息队列执行到后再回调, 以下版本直接回调
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // SDK_INT above P means API level 29 or later.
            schedule(activity, clipBoardPreparedListener);
        } else
        {
            // Clearing the fields here means an earlier scheduled run that still fires finds no
            // listener to call.
            this.listener = null;
            targetActivity = null;
            if (null != clipBoardPreparedListener) {
                clipBoardPreparedListener.onClipBoardPrepared();
            }
        }
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6431, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs on the UI thread from the decor view's queue. The activity is dropped first, and
        // the listener is cleared after its single call, so one post gives at most one callback.
        targetActivity = null;
        if (listener != null) {
            listener.onClipBoardPrepared();
            listener = null;
        }
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View decor = ActivityUtils.getDecorView(targetActivity);
        if (null != decor) {
            decor.removeCallbacks(this);
        }
        this.targetActivity = null;
        this.listener = null;
    }

    private void schedule(Activity activity, OnClipBoardPreparedListener clipBoardPreparedListener) {
        if (PatchProxy.proxy(new Object[]{activity, clipBoardPreparedListener}, this, changeQuickRedirect, false, 6433, new Class[]{Activity.class, OnClipBoardPreparedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        cancel();// 先取消之前未执行的任务
        View decor = ActivityUtils.getDecorView(activity);
        // If the activity has no decor view, nothing is posted and the listener is not called.
        if (null != decor) {
            // Removing before posting keeps at most one copy of this Runnable queued on this decor
            // view.
            decor.removeCallbacks(this);
            decor.post(this);
            targetActivity = activity;
            listener = clipBoardPreparedListener;
        }
    }

    public interface OnClipBoardPreparedListener {
        /**
         * onClipBoardPrepared
         * <p>
         * 剪贴板准备完成时回调
         */
        public void onClipBoardPrepared();
    }
}
