/*
 * Represents a named event value whose equality and hash depend only on its name, so a HashSet of
 * them, as in RealTimeLog, keeps one entry per non-empty name. An empty name falls back to Object
 * identity in both equals and hashCode, which keeps the two consistent.
 */
package com.lanrito.sqkb.component.core.analysis.behave.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 需要实时上报的事件
 */
public class RealTimeLogEvent implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String name;
    private String value;

    public RealTimeLogEvent() {
    }

    public RealTimeLogEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22823, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "RealTimeLogEvent{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22824, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this == o) return true;
        if (!(o instanceof RealTimeLogEvent)) return false;

        RealTimeLogEvent currentObject = (RealTimeLogEvent) o;
        // Only this side's name is tested, and an empty one selects identity comparison, so two
        // distinct unnamed events are never equal.
        if (StringUtils.isEmpty((CharSequence) name)) {
            return super.equals(o);
        }
        // The value is ignored, so ("click","1") equals ("click","2"); if the other side has a
        // null name the result is false.
        return getName().equals(currentObject.getName());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22825, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Mirrors equals: the same emptiness test selects the identity hash, so objects that
        // equals treats as equal share a hash.
        if (StringUtils.isEmpty((CharSequence) name)) {
            return super.hashCode();
        }
        return name.hashCode();
    }
}
