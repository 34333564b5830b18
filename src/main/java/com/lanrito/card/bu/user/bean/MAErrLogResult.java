/*
 * Holds a response with a string m and two NBean records, l and n, each carrying an int v1 and
 * strings p1 and s1. The patched accessors read n for the current v1, p1 and s1, and l for the
 * earlier s1. When a record is absent they fall back to 1 for the int and "" for the strings, so
 * callers need no null checks on the beans.
 */
package com.lanrito.card.bu.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MAErrLogResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String m;
    private NBean l;
    private NBean n;

    public NBean getL() {
        return l;
    }

    public void setL(NBean l) {
        this.l = l;
    }

    public NBean getN() {
        return n;
    }

    public void setN(NBean n) {
        this.n = n;
    }

    /**
     * With no n record this reports 1, not 0; a present n returns its v1 as stored, including 0.
     */
    public int getNewVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5179, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return (n != null) ? n.getV1() : 1;
    }

    /**
     * True only when l exists and StringUtils.isEmpty reports its s1 as non-empty;
     * getOldPrivateKey reads that same field.
     */
    public boolean hasLastData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5180, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return l != null && !StringUtils.isEmpty((CharSequence) l.getS1());
    }

    /**
     * Only a missing n maps to ""; if n exists but its p1 was never set, null passes straight
     * through.
     */
    public String getPublickey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5181, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return n != null ? n.getP1() : "";
    }

    public String getPrivateKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5182, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return n != null ? n.getS1() : "";
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    /**
     * Reads s1 from l, unlike getPrivateKey, which reads s1 from n; gives "" when l is null, but a
     * present l with no s1 still yields null.
     */
    public String getOldPrivateKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5183, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return l != null ? l.getS1() : "";
    }

    public static class NBean implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int v1;
        private String p1;
        private String s1;


        public String getS1() {
            return s1;
        }

        public void setS1(String s1) {
            this.s1 = s1;
        }

        public String getP1() {
            return p1;
        }

        public void setP1(String p1) {
            this.p1 = p1;
        }

        public int getV1() {
            return v1;
        }

        public void setV1(int v1) {
            this.v1 = v1;
        }
    }
}
