/*
 * Response model for the title-bar search tip slot. fastjson fills one Oper list from its
 * annotated key, and onSetApiTraceId hands the received trace id to OperTimelineHelper for that
 * list.
 */
package com.lanrito.card.page.main.home.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class HomeTitleSearchTipOper implements IKeepSource, ApiTraceAware {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field is null when the response lacks this key, so getSearchTipOper callers must handle
     * null.
     */
    @JSONField(name = "nj_home_biaosou_guide")
    private List<Oper> searchTipOper;

    public List<Oper> getSearchTipOper() {
        return searchTipOper;
    }

    public void setSearchTipOper(List<Oper> searchTipOper) {
        this.searchTipOper = searchTipOper;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        // A matching Robust patch replaces this body through PatchProxy and returns early.
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 11397, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        OperTimelineHelper.setLocalApiTraceIds(searchTipOper, apiTraceId);
    }
}
