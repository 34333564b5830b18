/*
 * Holds a list of Oper entries that fastjson can read from any of several JSON keys, and stamps
 * them with an API trace id. fastjson fills the list through setOpers. A later onSetApiTraceId
 * call hands whatever list is held at that moment, null if setOpers has not run, to
 * OperTimelineHelper together with the id.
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

public class ActivityType27Oper implements IKeepSource, ApiTraceAware {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Oper> opers;

    public List<Oper> getOpers() {
        return opers;
    }

    /**
     * Besides the property name opers, fastjson also binds the list from any of these five
     * alternate keys.
     */
    @JSONField(alternateNames = {"nj_zhekou_coupon_detail_oper", "nj_newcus_detail_guarantee_tb","nj_newcus_detail_guarantee_tmall", "nj_newcus_detail_guarantee_jd", "nj_newcus_detail_guarantee_pdd"})
    public void setOpers(List<Oper> opers) {
        this.opers = opers;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        // If a Robust patch in changeQuickRedirect claims this call, the method returns here and
        // the helper is never reached.
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 13712, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        OperTimelineHelper.setLocalApiTraceIds(opers, apiTraceId);
    }
}
