package com.lanrito.card.page.product.controller.redbag.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * Online setting of the detail page's red bag (order rebate) entry: whether it may show and the
 * delay between two order checks in milliseconds (0 keeps the controller's default).
 */
public class RedbagConfig implements IKeepSource {

    private boolean enable = true;

    private int delay;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
