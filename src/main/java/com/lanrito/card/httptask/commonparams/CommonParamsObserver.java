/*
 * Base type for parties that CommonParamsManager tells which parameter groups changed.
 */
package com.lanrito.card.httptask.commonparams;

import android.database.ContentObserver;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * desc : 公共参数变更监听器
 */
public abstract class CommonParamsObserver extends ContentObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonParamsObserver(Handler handler) {
        super(handler);
    }

    /**
     * No Handler is needed; the manager calls onCommonParamsChange directly, not through
     * ContentObserver's onChange.
     */
    public CommonParamsObserver() {
        this(null);
    }

    public abstract void onCommonParamsChange(CommonParamsResult sqkbCommonParamsResult);

}
