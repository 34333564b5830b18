/*
 * Application subclass that calls AppInit.init with itself as soon as the base context is
 * attached, before onCreate.
 */
package com.ex.sdk.android.app.context;

import android.app.Application;
import android.content.Context;

import com.ex.sdk.android.app.init.AppInit;

public class ExApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppInit.init(this);
    }
}
