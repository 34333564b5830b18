/*
 * Reads the body as a string during load. During parse it first shows the raw text to the task,
 * then returns the CacheCallback's onTaskResponse result.
 */
package com.ex.android.http.response;

import android.text.TextUtils;

import com.ex.android.http.exception.ResponseParseException;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.CacheCallback;

import okhttp3.ResponseBody;

public class StringResponseHandler extends ResponseHandler<CacheCallback> {

    private String text;

    @Override
    public ResponseHandler load() throws Exception {
        ResponseBody body = getResponse().body();
        if (body != null) {
            text = body.string();
            // The empty check only replaces "" with "". If the body is null, text stays null.
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
        }
        return this;
    }

    @Override
    public Object parse(HttpRequestTask task) throws Exception {
        // The task is notified before parsing, so it sees the raw text even when the callback then
        // fails.
        if (task != null) {
            task.notifyResponse(task, text);
        }

        // A callback failure becomes ResponseParseException carrying only the original message.
        try {
            return getTask().onTaskResponse(task, text);
        } catch (Exception ex) {
            throw new ResponseParseException(ex.getMessage());
        }
    }

}
