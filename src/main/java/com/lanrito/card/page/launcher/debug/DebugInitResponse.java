/*
 * Fastjson bean for a debug init payload. It holds a top-level device_id and a nested user login
 * object, which adds its own device_id and is_new_user to the fields inherited from
 * AccountLoginJsoner. Both classes implement the IKeepSource marker. Their toString methods build
 * readable text for logs, and the outer one embeds the user's text.
 */
package com.lanrito.card.page.launcher.debug;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.user.bean.AccountLoginJsoner;

public class DebugInitResponse implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound to the JSON key device_id rather than the field name.
     */
    @JSONField(name = "device_id")
    public String deviceId;
    /**
     * Has no JSONField, so fastjson binds it through the public getUser and setUser accessors
     * under the property name user.
     */
    private DebugUserAccountLogin user;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DebugUserAccountLogin getUser() {
        return user;
    }

    public void setUser(DebugUserAccountLogin user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // As in every Robust-instrumented method here, a patch that reports isSupported supplies
        // the result and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10834, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For deviceId "abc" and no user this gives Data{deviceId='abc', user=null}.
        return "Data{"
                + "deviceId='" + deviceId + '\''
                + ", user=" + user
                + '}';
    }

    /**
     * Login data for the debug user, with the same device_id key as the outer class and a new-user
     * flag.
     */
    public static class DebugUserAccountLogin extends AccountLoginJsoner implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JSONField(name = "device_id")
        public String deviceId;
        @JSONField(name = "is_new_user")
        public int isNewUser;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getIsNewUser() {
            return isNewUser;
        }

        public void setIsNewUser(int isNewUser) {
            this.isNewUser = isNewUser;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10835,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Appends the parent's toString, so inherited login fields show up after deviceId and
            // isNewUser.
            return "DebugUserAccountLogin{"
                    + "deviceId='" + deviceId + '\''
                    + ", isNewUser=" + isNewUser
                    + ", super infos : " + super.toString()
                    + '}';
        }
    }
}
