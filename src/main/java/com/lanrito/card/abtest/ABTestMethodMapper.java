/*
 * Answers feature-flag questions from A/B test values. It reads a key-value config source when
 * that source is ready, and otherwise the ABTestManager singleton. Most is* methods fetch a string
 * through getValue and treat certain letter groups, matched case-insensitively, as on, so an empty
 * or unknown value turns the flag off. getValue picks the source through isAlreadyInUse, which
 * asks the config source whether it isReady, and getABTestValue does the keyed read. Every public
 * method first offers the call to the Robust PatchProxy and returns the patched result instead
 * when isSupported is set.
 */
package com.lanrito.card.abtest;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.kv.KVDataSource;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads AB test values from the config manager, falling back to ABTestManager.
 */
public class ABTestMethodMapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null after the no-argument constructor; every lookup then falls back to ABTestManager,
     * and getDataMap returns null.
     */
    private KVDataSource mABTestConfigManager;

    public ABTestMethodMapper() {
    }


    public ABTestMethodMapper(KVDataSource configManager) {
        mABTestConfigManager = configManager;
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbABTest", "ABTestMethodMapper 构造方法 mABTestConfigManager：" + configManager);
        }
    }

    public void refresh() {
        // Calls getAll on the config source and discards the returned map; with no source it does
        // nothing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3885, new Class[0], Void.TYPE).isSupported && this.mABTestConfigManager != null) {
            this.mABTestConfigManager.getAll();
        }
    }

    public boolean isRealtimeMonitorEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3886, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String value = getValue("nj_susliks_realtime_monitor_enable");
        // True only for A or B in any case: "b" gives true, while "C" or "" gives false.
        return "A".equalsIgnoreCase(value) || "B".equalsIgnoreCase(value);
    }

    public boolean isUploadDescMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3887, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String value = getValue("nj_susliks_upload_desc_mode");
        return "A".equalsIgnoreCase(value) || "B".equalsIgnoreCase(value);
    }

    public boolean isUseOkHttp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3888, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String value = getValue("nj_fresco_use_ok_http");
        return "A".equalsIgnoreCase(value) || "B".equalsIgnoreCase(value);
    }

    public boolean isCollectCrash() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3889, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String value = getValue("nj_android_crash");
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbABTest", "ABTestMethodMapper isCollectCrash mABTestConfigManager.alreadyInUse() : " + isAlreadyInUse() + " AB value : " + value);
        }
        // Unlike the other flags, group C also switches crash collection on.
        return "A".equalsIgnoreCase(value) || "B".equalsIgnoreCase(value) || "C".equalsIgnoreCase(value);
    }


    public boolean isAlipayTransfer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3890, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Reads the config source directly, so there is no readiness check and no ABTestManager
        // fallback, and the match is case-sensitive: "a" yields false.
        return "A".equals(getABTestValue("nj_alipay_transfer"));
    }

    public boolean isAlreadyInUse() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3891, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // With no config source the answer is not ready, which sends getValue to the fallback.
        if (this.mABTestConfigManager != null) {
            return this.mABTestConfigManager.isReady();
        }
        return false;
    }

    public String getValue(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3893, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Once the source is ready its answer wins even for an absent key: a missing key yields ""
        // rather than the ABTestManager value.
        if (this.mABTestConfigManager != null && isAlreadyInUse()) {
            return getABTestValue(key);
        }
        // The fallback default is "", which every flag method treats as off.
        return ABTestManager.getInstance().getString(key, "");
    }

    public String getABTestValue(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3894, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String abtestValue = "";
        // A null or empty key, no source, or a key the source lacks all leave the result as "".
        if (!StringUtils.isEmpty((CharSequence) key) && this.mABTestConfigManager != null && this.mABTestConfigManager.containsKey(key)) {
            // String.valueOf turns a stored null into the text "null", which matches no flag
            // letter.
            abtestValue = String.valueOf(this.mABTestConfigManager.getString(key));
        }
        if (Log2.isEnabled() && this.mABTestConfigManager != null) {
            Log2.logInfo("SqkbABTest", "ABTestMethodMapper 新AB系统" + "--------> getABTestValue key : " + key + " = " + abtestValue + ", sABTestManager : " + this.mABTestConfigManager + ", mABTestConfigManager.alreadyInUse() : " + this.mABTestConfigManager.isReady());
        }
        return abtestValue;
    }

    public HashMap<String, String> getDataMap() {
        Map _dataMaps;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3895, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        if (Log2.isEnabled() && this.mABTestConfigManager != null) {
            Log2.logInfo("SqkbABTest", "ABTestMethodMapper getMap 新AB系统" + "--------> sABTestManager : " + this.mABTestConfigManager + ", mABTestConfigManager.alreadyInUse() : " + this.mABTestConfigManager.isReady());
        }
        // Returns null rather than an empty map until the source is ready, so callers must check
        // for null.
        if (this.mABTestConfigManager == null || !this.mABTestConfigManager.isReady()) {
            return null;
        }
        Map dataMap = this.mABTestConfigManager.getAll();
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbABTest", "ABTestMethodMapper getMap 新AB系统" + "--------> dataMaps : " + dataMap + ", mABTestConfigManager.alreadyInUse() : " + this.mABTestConfigManager.isReady());
        }
        // A HashMap from getAll is handed back as that same object, with no copy made here; any
        // other Map type is copied into a new HashMap to fit the return type.
        if (dataMap instanceof HashMap) {
            _dataMaps = (HashMap) dataMap;
        } else {
            _dataMaps = new HashMap(dataMap);
        }
        return (HashMap) _dataMaps;
    }

}
