/*
 * Configuration for a search state observer, tied to an Activity through the ActivityHolder base
 * class. A new instance starts with mode 1 and with enabled and cancelable both true. setMode and
 * setCancelable return this, so the settings can be chained after construction.
 */
package com.lanrito.card.refactor.search.event;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.common.rxbus.ActivityHolder;

/**
 * 搜索状态观察者配置
 */

public class SearchRxConfig extends ActivityHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 搜索模式
     */
    private int mode = 1;
    /**
     * Read through isEnabled. This class has no setter for it.
     */
    private boolean enabled = true;
    private boolean cancelable = true;

    public SearchRxConfig(Activity activity) {
        super(activity);
    }

    public SearchRxConfig setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SearchRxConfig setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
