package com.ex.sdk.android.susliks.upload;

import com.ex.android.http.request.HttpRequest;

/**
 * Sends the app's own requests for the log collector: queued, or at once.
 */
public interface HttpUploader {

    void enqueue(HttpRequest request);

    void upload(HttpRequest request);
}
