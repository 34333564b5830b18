/*
 * Implements Logger2 through two output hooks, logInfo and logWarning, which subclasses supply.
 * Debug messages go through logInfo. Exceptions expand into a five-line block sent through
 * logWarning, with the per-call tag folded into each message and the logger-wide tag passed as the
 * first argument. Every path is gated by the instance's enabled flag, which starts false.
 */
package com.ex.sdk.common.util.log.impl;

import com.ex.sdk.util.ArrayUtils;
import com.ex.sdk.common.util.log.Logger2;
import com.ex.sdk.text.StringUtils;

public abstract class AbstractLogger implements Logger2 {
    /**
     * Static, so setTag on any instance changes the tag that every AbstractLogger instance
     * reports.
     */
    private static String tag;
    private boolean enabled;

    public AbstractLogger() {
    }

    public void setTag(String tag) {
        AbstractLogger.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public abstract void logInfo(String tag, String message);

    public abstract void logWarning(String tag, String message);

    @Override
    public void logDebug(String tag, String message) {
        if (this.isEnabled()) {
            // The caller's tag is folded into the message and the logger-wide tag is passed in its
            // place: tag "Net" with message "ok" becomes logInfo(getTag(), "Net: ok").
            this.logInfo(this.getTag(), formatMessage(tag, message));
        }

    }

    @Override
    public void logException(Throwable throwable) {
        if (this.isEnabled()) {
            // On a typical JVM, index 5 skips Thread.getStackTrace, getStackTraceElement, this
            // method, Log2.logException and the method that called Log2. Through
            // Log2.logException(e) inside JsonUtils.toJsonString, it lands on the caller of
            // toJsonString; a different call depth points elsewhere.
            this.logErrorDetails("", throwable, this.getStackTraceElement(5));
        }

    }

    @Override
    public void logException(String tag, Throwable throwable) {
        if (this.isEnabled()) {
            this.logErrorDetails(tag, throwable, this.getStackTraceElement(5));
        }

    }

    private void logErrorDetails(String tag, Throwable throwable, StackTraceElement stackTraceElement) {
        String errorTag = tag;
        // With no tag, the simple class name of the located frame is used, so "com.ex.App" gives
        // "App".
        if (StringUtils.isEmpty(tag)) {
            errorTag = this.getSimpleClassName(stackTraceElement);
        }

        // A throwable whose getMessage is null still prints as "null" through string
        // concatenation.
        String errorMsg = throwable == null ? "null" : throwable.getMessage();
        this.logWarning(this.getTag(), formatMessage(errorTag, "===================================================="));
        this.logWarning(this.getTag(), formatMessage(errorTag, " error class = " + this.getClassName(stackTraceElement)));
        this.logWarning(this.getTag(), formatMessage(errorTag, " error method = " + this.getMethodName(stackTraceElement)));
        this.logWarning(this.getTag(), formatMessage(errorTag, " error msg = " + errorMsg));
        this.logWarning(this.getTag(), formatMessage(errorTag, "===================================================="));
    }

    private static String formatMessage(String tag, String message) {
        if (StringUtils.isEmpty(tag)) {
            return message;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(tag).append(": ").append(message);
            return sb.toString();
        }
    }

    public StackTraceElement getStackTraceElement(int index) {
        return ArrayUtils.getElement(Thread.currentThread().getStackTrace(), index);
    }

    public String getMethodName(StackTraceElement ste) {
        return ste == null ? "" : ste.getMethodName();
    }

    public String getClassName(StackTraceElement ste) {
        return ste == null ? "" : ste.getClassName();
    }

    public String getSimpleClassName(StackTraceElement ste) {
        if (ste == null) {
            return "";
        } else {
            String name = ste.getClassName();
            if (StringUtils.isEmpty(name)) {
                return "";
            } else {
                // Splits on literal dots and takes the last piece: "com.ex.sdk.Foo" yields 4
                // pieces, and index 3 is "Foo". nullToEmpty turns a missing element into "".
                String[] tmps = StringUtils.split(name, "\\.");
                int i = ArrayUtils.getLength(tmps);
                return StringUtils.nullToEmpty(ArrayUtils.getElement(tmps, i - 1));
            }
        }
    }
}
