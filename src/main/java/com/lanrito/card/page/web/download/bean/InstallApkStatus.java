/*
 * Holds an APK install status as an int that can be read and changed after creation. Instances
 * come from a static factory that first asks the Robust PatchProxy whether a loaded patch handles
 * the call, and otherwise builds a success status.
 */
package com.lanrito.card.page.web.download.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 安装apk状态
 **/

public class InstallApkStatus implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    //安装成功
    public final static int INSTALL_APK_SUCCESS_STATUS=1;
    private int state;//安装状态


    /**
     * Private so callers get instances only through the factory.
     */
    private InstallApkStatus(int state) {
        this.state = state;
    }

    public static InstallApkStatus newIsnallApkSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18470, new Class[0], InstallApkStatus.class);
        // A supporting patch supplies the returned instance instead of the default success status.
        if (result.isSupported) {
            return (InstallApkStatus) result.result;
        }
        InstallApkStatus installApkStatus= new InstallApkStatus(INSTALL_APK_SUCCESS_STATUS);
        return installApkStatus;
     }

     public int getState() {
        return state;
     }

     public void setState(int state) {
        this.state = state;
     }
}
