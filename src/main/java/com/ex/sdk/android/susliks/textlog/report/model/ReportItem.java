/*
 * Holds one report entry as an id, a type code and a text, with a toString that reports the text's
 * length instead of its content.
 */
package com.ex.sdk.android.susliks.textlog.report.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 汇报处理项实体
 */
public class ReportItem {
    /**
     * PatchProxy checks this hook before toString runs, and returns its result instead whenever
     * isSupported is set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int id;
    private String text;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2182, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null text counts as length 0; e.g. id 5, type 2, text "abc" gives "id = 5, type = 2,
        // text len = 3".
        return "id = " + id + ", type = " + type + ", text len = " + (text != null ? text.length() : 0);
    }
}
