/*
 * Stand-in for the SDK state holder of JD's Kepler SDK (com.kepler.sdk, a decompiled name that
 * the app calls as it is), which no registry serves: a() is the single instance, i() whether the
 * SDK started up. The stand-in SDK never starts up (see KeplerApiManager), so i() is false.
 */
package com.kepler.sdk;

public class h {

    private static final h INSTANCE = new h();

    private volatile boolean initialized;

    public static h a() {
        return INSTANCE;
    }

    public boolean i() {
        return initialized;
    }
}
