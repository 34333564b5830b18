/*
 * Carries the list of operation slots (Oper) for the coupon detail page, read only from the JSON
 * key nj_zhekou_coupon_detail_oper named on the field. onSetApiTraceId hands a new trace id with
 * the list to OperTimelineHelper.setLocalApiTraceIds, unless a Robust hot patch handles the call
 * first.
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
 * 券详情运营位实体
 */
public class CouponDetailOper implements IKeepSource,
        ApiTraceAware {

    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "nj_zhekou_coupon_detail_oper")
    private List<Oper> opers;

    public List<Oper> getOpers() {
        return opers;
    }

    public void setOpers(List<Oper> opers) {
        this.opers = opers;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 16100, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list may still be null here; OperTimelineHelper receives it unchanged.
        OperTimelineHelper.setLocalApiTraceIds(opers, apiTraceId);
    }
}
