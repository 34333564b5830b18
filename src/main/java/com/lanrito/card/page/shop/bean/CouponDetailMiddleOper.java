/*
 * Carries the list of operation slots (Oper) for the middle of the coupon detail page; fastjson
 * fills it through setOpers, which also accepts the key nj_newcus_detail_middle. A trace id
 * arriving through onSetApiTraceId is passed with the list to
 * OperTimelineHelper.setLocalApiTraceIds, unless a Robust hot patch takes over the call.
 */
package com.lanrito.card.page.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * 券详情中部运营位实体
 */
public class CouponDetailMiddleOper implements IKeepSource,
        ApiTraceAware {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Oper> opers;

    public List<Oper> getOpers() {
        return opers;
    }

    @JSONField(alternateNames = {"nj_newcus_detail_middle"})
    public void setOpers(List<Oper> opers) {
        this.opers = opers;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 16099, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // opers is passed as it is and may still be null if nothing was parsed; OperTimelineHelper
        // decides how to handle that.
        OperTimelineHelper.setLocalApiTraceIds(opers, apiTraceId);
    }
}
