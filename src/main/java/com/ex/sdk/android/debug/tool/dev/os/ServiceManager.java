/*
 * Holds only a checked exception whose message names the service that could not be found.
 */
package com.ex.sdk.android.debug.tool.dev.os;

public final class ServiceManager {

    public static class ServiceNotFoundException extends Exception {
        public ServiceNotFoundException(String name) {
            super("No service published for: " + name);
        }
    }

}
