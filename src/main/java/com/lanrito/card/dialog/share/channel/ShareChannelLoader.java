package com.lanrito.card.dialog.share.channel;

import com.lanrito.card.dialog.share.bean.ShareChannelHostResult;
import com.lanrito.card.dialog.share.host.ShareChannelHostLoader;

/**
 * Loads the share domains for the share dialog and hands them to its callback; a failed load
 * leaves the dialog with the links' own domains.
 */
public class ShareChannelLoader implements ShareChannelHostLoader.ChannelHostListener {

    /**
     * Progress states: loading, done.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_DONE = 1;

    private final ShareChannelHostLoader hostLoader = new ShareChannelHostLoader();
    private ShareChannelCallback callback;

    public ShareChannelLoader() {
        hostLoader.setListener(this);
    }

    public void setCallback(ShareChannelCallback callback) {
        this.callback = callback;
    }

    public void load() {
        hostLoader.load();
    }

    /**
     * Stops a running load; the callback hears that it was cancelled and nothing more.
     */
    public void release() {
        ShareChannelCallback current = callback;
        callback = null;
        if (hostLoader.isRunning()) {
            hostLoader.cancel();
            if (current != null) {
                current.onShareCancel();
            }
        }
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onShareProgress(STATE_LOADING, "");
        }
    }

    @Override
    public void onSuccess(ShareChannelHostResult result) {
        if (callback != null) {
            callback.setChannelHostResult(result);
            callback.onShareProgress(STATE_DONE, "");
        }
    }

    /**
     * A failed load reports the error code and message as the last progress.
     */
    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onShareProgress(code, msg);
        }
    }

    public interface ShareChannelCallback {
        void setChannelHostResult(ShareChannelHostResult result);

        void onShareProgress(int state, String msg);

        void onShareCancel();
    }
}
