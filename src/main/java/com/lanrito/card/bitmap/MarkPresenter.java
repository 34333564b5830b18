package com.lanrito.card.bitmap;

/**
 * Start-up hook of the common modules; the app initializer calls {@link #init()} once while the
 * application starts, and later calls are ignored.
 */
public class MarkPresenter {

    private static volatile boolean initialized;

    private MarkPresenter() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
