/*
 * Bean pairing a StidApp with an abtest value of any object type; both start null and the setters
 * store whatever they are given.
 */
package com.lanrito.sqkb.component.core.router.stid.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

public class StidParams implements IKeepSource {
    private StidApp app;
    private Object abtest;

    public StidApp getApp() {
        return app;
    }

    public void setApp(StidApp app) {
        this.app = app;
    }

    public Object getAbtest() {
        return abtest;
    }

    public void setAbtest(Object abtest) {
        this.abtest = abtest;
    }
}
