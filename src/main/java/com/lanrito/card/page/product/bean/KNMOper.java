/*
 * Holds the Oper list that a response sends under pdd_customer_banner, and stamps it with an API
 * trace id. fastjson fills the list through the annotated setter. onSetApiTraceId then passes the
 * current list, or null if none was set, and the id to OperTimelineHelper.
 */
package com.lanrito.card.page.product.bean;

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
     * name replaces the property name, so only this one key binds here. No alternates are
     * accepted.
     */
    @JSONField(name = "pdd_customer_banner")
    public void setOpers(List<Oper> opers) {
        this.opers = opers;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        // When a Robust patch in changeQuickRedirect claims the call, the method returns here and
        // the helper is not invoked.
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 13717, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        OperTimelineHelper.setLocalApiTraceIds(opers, apiTraceId);
    }

}
