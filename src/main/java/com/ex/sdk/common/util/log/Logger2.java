/*
 * Contract that Log2 forwards to: an enable switch, debug messages, and exceptions with an
 * optional tag.
 */
package com.ex.sdk.common.util.log;

public interface Logger2 {
    void setEnabled(boolean enabled);

    boolean isEnabled();

    void logDebug(String tag, String message);

    void logException(Throwable throwable);

    void logException(String tag, Throwable throwable);
}
