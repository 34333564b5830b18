/*
 * Holds a list of Oper items that fastjson fills from the "goods_invite_details" key. When an API
 * trace id is assigned, the id is handed on to the current list.
 */
package com.lanrito.card.page.product.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.io.Serializable;
import java.util.List;

public class GoodsCouponDetailOperResult implements IKeepSource, ApiTraceAware, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Oper> opers;

    public List<Oper> getOpers() {
        return opers;
    }

    /**
     * The JSON key name is set on the setter, so fastjson fills opers through this method under
     * that key.
     */
    @JSONField(name = "goods_invite_details")
    public void setOpers(List<Oper> opers) {
        this.opers = opers;
    }

    @Override
    public void onSetApiTraceId(String sApiTraceId) {
        if (PatchProxy.proxy(new Object[]{sApiTraceId}, this, changeQuickRedirect, false, 13956, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses whatever list is set at call time, so opers must be populated before the trace id
        // arrives for the id to reach those items.
        OperTimelineHelper.setLocalApiTraceIds(opers, sApiTraceId);
    }
}
