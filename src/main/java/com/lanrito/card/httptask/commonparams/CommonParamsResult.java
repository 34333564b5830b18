/*
 * Carries which parameter groups changed, as four boolean flags, plus a version number that
 * observers use to skip repeated work. It is built with of and chained setters, then handed as is
 * to each observer.
 */
package com.lanrito.card.httptask.commonparams;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * desc : 公共参数执行结果
 */
public class CommonParamsResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All four flags start false, so a setter left out of a chain means that group is not reported
     * as changed.
     */
    private boolean staticHttpTaskParamsChange;
    private boolean dynamicHttpTaskParamsChange;
    private boolean dynamicWifiHttpTaskParamsChange;
    private boolean deviceIdHttpTaskParamsChange;
    /**
     * Compared by CookieParamsObserver against its stored version; every notification in
     * CommonParamsManager passes 0.
     */
    private int version;

    public CommonParamsResult() {
    }

    public CommonParamsResult(int version) {
        this.version = version;
    }

    /**
     * Static factory equal to new CommonParamsResult(version), offered to PatchProxy first.
     */
    public static CommonParamsResult of(int version) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(version)}, null, changeQuickRedirect, true, 6020, new Class[]{Integer.TYPE}, CommonParamsResult.class);
        if (result.isSupported) {
            return (CommonParamsResult) result.result;
        }
        return new CommonParamsResult(version);
    }


    public boolean isStaticHttpTaskParamsChange() {
        return staticHttpTaskParamsChange;
    }

    /**
     * Returns this so calls chain: of(0).setStaticHttpTaskParamsChange(true) yields a result with
     * only that flag set.
     */
    public CommonParamsResult setStaticHttpTaskParamsChange(boolean staticHttpTaskParamsChange) {
        this.staticHttpTaskParamsChange = staticHttpTaskParamsChange;
        return this;
    }

    public boolean isDynamicHttpTaskParamsChange() {
        return dynamicHttpTaskParamsChange;
    }

    public CommonParamsResult setDynamicHttpTaskParamsChange(boolean dynamicHttpTaskParamsChange) {
        this.dynamicHttpTaskParamsChange = dynamicHttpTaskParamsChange;
        return this;
    }

    public boolean isDynamicWifiHttpTaskParamsChange() {
        return dynamicWifiHttpTaskParamsChange;
    }

    public CommonParamsResult setDynamicWifiHttpTaskParamsChange(boolean dynamicWifiHttpTaskParamsChange) {
        this.dynamicWifiHttpTaskParamsChange = dynamicWifiHttpTaskParamsChange;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public boolean isDeviceIdHttpTaskParamsChange() {
        return deviceIdHttpTaskParamsChange;
    }

    public CommonParamsResult setDeviceIdHttpTaskParamsChange(boolean deviceIdHttpTaskParamsChange) {
        this.deviceIdHttpTaskParamsChange = deviceIdHttpTaskParamsChange;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6021, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lists every flag and the version; the observer's log line prints this. The prefix text
        // differs from the class name.
        return "SqkbCommonParamsResult{" +
                "staticHttpTaskParamsChange=" + staticHttpTaskParamsChange +
                ", dynamicHttpTaskParamsChange=" + dynamicHttpTaskParamsChange +
                ", dynamicWifiHttpTaskParamsChange=" + dynamicWifiHttpTaskParamsChange +
                ", deviceIdHttpTaskParamsChange=" + deviceIdHttpTaskParamsChange +
                ", version=" + version +
                '}';
    }
}
