package com.lanrito.card.push.results;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * The server's answer to a device (push token) report: whether it was taken.
 */
public class DeviceInfoReportResult implements IKeepSource {

    private boolean ok;

    public boolean getOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
