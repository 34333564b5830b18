/*
 * Holds an operations response: fastjson fills the Oper list from the pdd_customer_banner key.
 * When an API trace id arrives, OperTimelineHelper stamps it onto those entries.
 */
package com.lanrito.card.page.knock.newman.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class KNMOper implements IKeepSource, ApiTraceAware {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Oper> opers;

    public List<Oper> getOpers() {
        return opers;
    }

    /**
     * The JSON key is bound on the setter, so deserialization maps that key into opers.
     */
    @JSONField(name = "pdd_customer_banner")
    public void setOpers(List<Oper> opers) {
        this.opers = opers;
    }


    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 10605, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Acts on whatever opers holds at the moment it is called, so the trace id reaches only
        // entries already set.
        OperTimelineHelper.setLocalApiTraceIds(opers, apiTraceId);
    }
}
