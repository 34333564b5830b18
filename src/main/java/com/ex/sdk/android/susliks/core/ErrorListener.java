/*
 * Callbacks that report failures by integer code: for one LogEvent, for a tagged event with its
 * Exception, for a message, for a list of events, or for an HttpRequest upload.
 */
package com.ex.sdk.android.susliks.core;

import com.ex.android.http.request.HttpRequest;

import java.util.List;

public interface ErrorListener {

    public void onEventError(int code, LogEvent event);

    public void onEventFailed(int code, LogEvent event, String tag, Exception em);

    public void onError(int code, String message);

    public void onBatchError(int code, List<LogEvent> events);

    public void onUploadError(HttpRequest request, List<String> durations, int code, String message);
}
