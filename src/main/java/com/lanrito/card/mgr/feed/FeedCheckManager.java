/*
 * Singleton that asks the server at "v2/homepage/feed/check" whether a new home feed applies and
 * stores the answer in the app settings. checkNewFeed first stops any request still running from
 * an earlier call, then builds, wires and executes a fresh HttpRequestTask kept in feedTask. The
 * response string is parsed as JSON, and only a present "hit_new_feed" key updates setHitNewFeed.
 * A failed request or an unparsable body leaves the stored value as it was.
 */
package com.lanrito.card.mgr.feed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

public final class FeedCheckManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final FeedCheckManager instance = new FeedCheckManager();
    /**
     * The current request; replaced on each checkNewFeed call and cleared by cancelRequest.
     */
    private HttpRequestTask feedTask;

    private FeedCheckManager() {
    }

    public final static FeedCheckManager getInstance() {
        return instance;
    }

    public void checkNewFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops a still-running earlier check before its task reference is overwritten.
        cancelRequest();
        this.feedTask = new HttpRequestTask();
        this.feedTask.setRequest(HttpTaskFactory.createRequest("v2/homepage/feed/check"));
        this.feedTask.setCallback(new TaskCallback(String.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onBackgroundResult(String result) {
            }

            @Override
            public void onTaskFailed(int code, String msg) {
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6234, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The background hook only casts the result to String and passes it to the empty
                // onBackgroundResult; the parsing happens in onTaskResult.
                onBackgroundResult((String) result);
            }

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6233, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                parseFeedCheck((String) result);
            }

            public void parseFeedCheck(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6232, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject parseObject = JSON.parseObject(result);
                    // A null parse result or a missing key leaves the setting untouched; for
                    // example {"hit_new_feed":true} stores true, while {} stores nothing.
                    if (parseObject != null && parseObject.containsKey("hit_new_feed")) {
                        boolean booleanValue = parseObject.getBooleanValue("hit_new_feed");
                        CpApp.getAppSettings().setHitNewFeed(booleanValue);
                    }
                } catch (Exception e) {
                    // Malformed JSON or a non-object body throws here and is only printed.
                    e.printStackTrace();
                }
            }
        });
        this.feedTask.execute();
    }

    private void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpRequestTask httpRequestTask = this.feedTask;
        // Only a running task is cancelled; the field is cleared either way.
        if (httpRequestTask != null && httpRequestTask.isRunning()) {
            this.feedTask.cancelRequest();
        }
        this.feedTask = null;
    }
}
