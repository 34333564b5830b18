/*
 * Loggable item that renders itself as text through toSusliksLogText.
 */
package com.ex.sdk.android.susliks.core;

public interface LogEvent {
    String toSusliksLogText();
}
