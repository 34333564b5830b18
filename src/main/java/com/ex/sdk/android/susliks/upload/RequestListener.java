/*
 * Callback pair that TrackUploader fires around each post.
 */
package com.ex.sdk.android.susliks.upload;

import com.ex.android.http.request.HttpRequest;

public interface RequestListener {

    void onRequestStart(HttpRequest request);

    void onRequestEnd(HttpRequest request);

}
