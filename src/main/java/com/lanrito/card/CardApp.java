/*
 * Stores fixed app settings at startup: after the parent's initHook runs, it writes the version
 * name, version code, build token and ad position id into the static AppConfig fields.
 */
package com.lanrito.card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.sqkb.component.core.app.AppConfig;

public class CardApp extends CpApp {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void initHook() {
        // When a runtime patch is installed for this method, PatchProxy reports it as supported
        // and the original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The AppConfig writes come after the parent hook, so they replace anything the parent put
        // in those fields.
        super.initHook();
        AppConfig.versionName = "23";
        AppConfig.versionCode = 23;
        AppConfig.buildToken = "YOUR_BUILD_TOKEN";
        AppConfig.adPositionId = "YOUR_AD_POSITION_ID";
    }
}
