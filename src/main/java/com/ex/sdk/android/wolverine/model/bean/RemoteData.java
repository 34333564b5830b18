package com.ex.sdk.android.wolverine.model.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * The envelope of the patch API's answer: its "data" member holds the HotFixResult as JSON text.
 */
public class RemoteData implements IKeepSource {
    private int status;
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
