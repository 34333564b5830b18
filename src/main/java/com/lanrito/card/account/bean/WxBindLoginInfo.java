/*
 * Wraps a UserInfo payload in the common network response, adding a data field to the inherited
 * status fields.
 */
package com.lanrito.card.account.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.network.response.BaseCardNetworkResponse;
import com.lanrito.card.page.user.login.bean.UserInfo;

public class WxBindLoginInfo extends BaseCardNetworkResponse implements IKeepSource {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    /**
     * Returns this so calls can be chained, e.g. new WxBindLoginInfo().setData(info).
     */
    public WxBindLoginInfo setData(UserInfo data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        // message, timestamp, code, version, trace_id and status_code come from
        // BaseCardNetworkResponse and are printed after data.
        return "WxBindLoginInfo{" +
                "data=" + data +
                ", message='" + message + '\'' +
                ", timestamp=" + timestamp +
                ", code=" + code +
                ", version='" + version + '\'' +
                ", trace_id='" + trace_id + '\'' +
                ", status_code=" + status_code +
                '}';
    }
}
