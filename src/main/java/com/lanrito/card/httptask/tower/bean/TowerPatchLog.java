/*
 * Carries the identifiers and counters of one hotfix-patch log record as a bean that fastjson can
 * serialize. Setters return the same instance, so a record is built in one chained expression, as
 * buildPatchExecutedLog does when a patch has run. toLogText then turns the record into JSON for
 * the log report, and toString gives a readable form. Each non-trivial method first asks the
 * Robust PatchProxy whether a patch replaces it.
 */
package com.lanrito.card.httptask.tower.bean;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.android.zerologreport.logtext.LogTextable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

/**
 * @name 日志
 */
public class TowerPatchLog implements IKeepSource, LogTextable {

    /**
     * Robust redirect hook consulted by every PatchProxy.proxy call in this class; when it handles
     * a call, the method returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Record kind; buildPatchExecutedLog sets it to 2.
     */
    private int type;

    /**
     * apk hash 值
     */
    private String apk_hash;

    /**
     * 补丁的 hash 值
     */
    private String patch_hash;

    /**
     * 设备id
     */
    private String device_id;

    /**
     * In records from buildPatchExecutedLog this holds the crash log text passed in.
     */
    private String value_code;

    /**
     * 下载计数
     */
    private int download;

    private int fetched;

    /**
     * 应用计数
     */
    private int apply;

    private int execute;

    /**
     * This class has no setter for it; it starts as "3" and toLogText still writes it out through
     * its getter.
     */
    private String cliend_id = "3";

    public int getType() {
        return type;
    }

    /**
     * Each setter returns this so calls chain, e.g. new TowerPatchLog().setType(2).setExecute(1).
     */
    public TowerPatchLog setType(int type) {
        this.type = type;
        return this;
    }

    public String getApk_hash() {
        return apk_hash;
    }

    public TowerPatchLog setApk_hash(String apk_hash) {
        this.apk_hash = apk_hash;
        return this;
    }

    public String getPatch_hash() {
        return patch_hash;
    }

    public TowerPatchLog setPatch_hash(String patch_hash) {
        this.patch_hash = patch_hash;
        return this;
    }

    public String getDevice_id() {
        return device_id;
    }

    public TowerPatchLog setDevice_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    public String getValue_code() {
        return value_code;
    }

    public TowerPatchLog setValue_code(String value_code) {
        this.value_code = value_code;
        return this;
    }

    public int getDownload() {
        return download;
    }

    public TowerPatchLog setDownload(int download) {
        this.download = download;
        return this;
    }

    public int getFetched() {
        return fetched;
    }

    public TowerPatchLog setFetched(int fetched) {
        this.fetched = fetched;
        return this;
    }

    public int getApply() {
        return apply;
    }

    public TowerPatchLog setApply(int apply) {
        this.apply = apply;
        return this;
    }

    public int getExecute() {
        return execute;
    }

    public TowerPatchLog setExecute(int execute) {
        this.execute = execute;
        return this;
    }

    public String getCliend_id() {
        return cliend_id;
    }

    /**
     * Builds the record for an executed patch: device id from DeviceIdManager, the given crashlog
     * as value_code, execute = 1 and type = 2. The hashes stay null and the other counters stay 0,
     * and a null crashlog is stored as null.
     */
    public static TowerPatchLog buildPatchExecutedLog(String crashlog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{crashlog}, null, changeQuickRedirect, true, 6030, new Class[]{String.class}, TowerPatchLog.class);
        if (result.isSupported) {
            return (TowerPatchLog) result.result;
        }
        return new TowerPatchLog()
                .setDevice_id(DeviceIdManager.getInstance().getDeviceId())
                .setValue_code(crashlog)
                .setExecute(1)
                .setType(2);
    }

    @Override
    public String toLogText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6031, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // fastjson writes the bean through its public getters, so the JSON holds all ten
        // properties, cliend_id included.
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6032, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lists nine fields; cliend_id is left out of this text form.
        return "TowerPatchLog{" +
                "type=" + type +
                ", apk_hash='" + apk_hash + '\'' +
                ", patch_hash='" + patch_hash + '\'' +
                ", device_id='" + device_id + '\'' +
                ", value_code='" + value_code + '\'' +
                ", download=" + download +
                ", fetched=" + fetched +
                ", apply=" + apply +
                ", execute=" + execute +
                '}';
    }
}
