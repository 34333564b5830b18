/*
 * Gives resource classes shared access to a ResourceConfig and to logging through Log2. Every line
 * is tagged with the config's tag and prefixed with the runtime subclass's simple name, as in
 * "DiskCache   message".
 */
package com.ex.sdk.android.vangogh.common.resource;

import com.ex.sdk.common.util.log.Log2;

public abstract class BaseResource {

    private ResourceConfig config;

    public BaseResource(ResourceConfig config) {
        this.config = config;
    }

    public ResourceConfig getConfig() {
        return config;
    }

    /**
     * A null config turns debug logging off, and getLogTag likewise falls back to an empty tag.
     */
    public boolean isDebugEnabled() {
        if (config == null) {
            return false;
        }
        return config.isDebug();
    }

    public void logInfo(String message) {
        Log2.logInfo(getLogTag(), "" + getClassName() + "   " + message);
    }

    public void logDebug(String message) {
        Log2.logVerbose(getLogTag(), "" + getClassName() + "   " + message);
    }

    public void logError(Throwable e) {
        Log2.logException(getLogTag(), e);
    }

    public String getLogTag() {
        if (config == null) {
            return "";
        }
        return config.getTag();
    }

    public String getClassName() {
        return this.getClass().getSimpleName();
    }
}
