/*
 * Adds a report strategy string to a named event. equals and hashCode are inherited, so the
 * strategy plays no part in set membership, and two events with the same name but different
 * strategies count as one.
 */
package com.lanrito.sqkb.component.core.analysis.behave.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 带有上报策略的实时写入
 */
public class RealTimeStrategyLog extends RealTimeLogEvent implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String report_strategy;

    public String getReport_strategy() {
        return report_strategy;
    }

    public void setReport_strategy(String strategy) {
        this.report_strategy = strategy;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22826, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Puts the parent text directly after the strategy, giving for example
        // RealTimeStrategyLog{report_strategy='s'RealTimeLogEvent{name='a', value='b'}}.
        return "RealTimeStrategyLog{" +
                "report_strategy='" + report_strategy + "'" +
                super.toString() +
                "}";
    }
}
