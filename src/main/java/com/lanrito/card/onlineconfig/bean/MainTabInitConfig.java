/*
 * Wraps the list of MainTabConfig entries read from config. Like MainTabConfig, it is
 * Serializable.
 */
package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class MainTabInitConfig implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<MainTabConfig> main_tab;

    public List<MainTabConfig> getMain_tab() {
        return main_tab;
    }

    public void setMain_tab(List<MainTabConfig> main_tab) {
        this.main_tab = main_tab;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6874, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // main_tab prints through the list's toString. MainTabConfig does not override toString,
        // so each entry appears in the default Object form.
        return "MainTabInitConfig{" + "main_tab=" + main_tab + '}';
    }
}
