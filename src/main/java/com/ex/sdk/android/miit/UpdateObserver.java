/*
 * Base for receivers of MiitManager's identifier updates; extending ContentObserver lets the
 * manager's inherited observer list hold it.
 */
package com.ex.sdk.android.miit;

import android.database.ContentObserver;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class UpdateObserver extends ContentObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UpdateObserver(Handler handler) {
        super(handler);
    }

    public UpdateObserver() {
        this(null);
    }

    /**
     * Package-private, so only subclasses in this package can implement it; saveIds calls it
     * directly with udid as "".
     */
    abstract void onIdsChanged(@Nullable String udid, @NonNull String oaid, @NonNull String vaid, @NonNull String aaid);

}
