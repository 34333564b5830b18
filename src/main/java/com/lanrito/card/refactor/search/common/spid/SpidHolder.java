/*
 * Mutable pair of an accumulated spid chain and the current module. Its setters return the holder
 * so calls can be chained, and getSpidAt formats one segment from the module at a given position.
 */
package com.lanrito.card.refactor.search.common.spid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.spm.format.SpidFormatter;

public class SpidHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only constructor overwrites this default with its argument.
     */
    private String spid = SpidFormatter.blankSpid();
    /**
     * The module stays "0" until setModule is called.
     */
    private String module = "0";

    public SpidHolder(String spid) {
        this.spid = spid;
    }

    public SpidHolder setSpid(String spid) {
        this.spid = spid;
        return this;
    }

    public String getSpid() {
        return spid;
    }

    public SpidHolder setModule(String module) {
        this.module = module;
        return this;
    }

    public String getModule() {
        return module;
    }

    public String getSpidAt(int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 20329, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Each call builds a fresh Spid, so the held chain is left unchanged. SearchSpidManager
        // passes -1 here for module-level segments and an item position for individual clicks.
        return Spid.newSpid(module).setPosition(index).toSpidContent();
    }
}
