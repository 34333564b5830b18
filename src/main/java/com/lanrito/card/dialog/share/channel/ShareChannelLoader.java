package com.lanrito.card.dialog.share.channel;

import com.lanrito.card.dialog.share.bean.ShareChannelHostResult;
import com.lanrito.card.dialog.share.host.ShareChannelHostLoader;

/**
 * Loads the share domains for the share dialog and hands them to its callback; a failed load
 * leaves the dialog with the links' own domains.
 */
public class ShareChannelLoader implements ShareChannelHostLoader.ChannelHostListener {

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
     * Stops a running load; the callback hears nothing more.
     */
    public void release() {
        callback = null;
        hostLoader.cancel();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ShareChannelHostResult result) {
        if (callback != null) {
            callback.setChannelHostResult(result);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
    }

    public interface ShareChannelCallback {
        void setChannelHostResult(ShareChannelHostResult result);
    }
}
