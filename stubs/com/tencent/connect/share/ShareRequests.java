/*
 * Part of the stand-in for Tencent's QQ open SDK (com.tencent.connect.share), which no registry
 * serves. The real SDK hands a share to the QQ app; the stand-in can't reach QQ, so it answers
 * each share on the main thread with the SDK's error for QQ not being there.
 */
package com.tencent.connect.share;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ShareRequests {

    static final int ERROR_QQ_NOT_REACHABLE = -6;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ShareRequests() {
    }

    static void answerNotReachable(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_REACHABLE, "未安装手机QQ", "QQ can't be reached"));
            }
        });
    }
}
