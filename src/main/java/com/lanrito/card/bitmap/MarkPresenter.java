package com.lanrito.card.bitmap;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanrito.card.acontext.CpApp;

/**
 * Start-up hook of the common modules; the app initializer calls {@link #init()} once while the
 * application starts (it starts the Fresco image pipeline), and later calls are ignored.
 */
public class MarkPresenter {

    private static volatile boolean initialized;

    private MarkPresenter() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // The image pipeline must be up before the first drawee view (FrescoImageView) is
        // inflated, which happens on the launcher's first page.
        Context context = CpApp.getAppContext();
        if (context != null && !Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        initialized = true;
    }
}
