/*
 * Writes one debug line under the T_S_LOG tag at construction when logging is enabled.
 */
package com.lanrito.card.refactor.clipboard.popup;

import android.util.Log;

import com.ex.sdk.common.util.log.Log2;

/**
 * 通知弹窗系统：标搜数据入列
 *
 *
 */
public class PopupSystemLogger {

    public PopupSystemLogger() {

        if (Log2.isEnabled()) {
            Log.d("T_S_LOG", "通知弹窗系统：标搜数据入列");
        }
    }
}
