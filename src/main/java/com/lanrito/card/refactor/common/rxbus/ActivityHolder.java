/*
 * Holds one Activity reference, set once by the constructor and kept in a final field.
 */
package com.lanrito.card.refactor.common.rxbus;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

public class ActivityHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
