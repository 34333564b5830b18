/*
 * Holds the operation entries that fastjson reads from the zhekou_search_corner key, exposes the
 * first one as the corner entry, and passes the whole list to OperTimelineHelper along with the
 * API trace id. Both methods first ask the Robust redirect and return its result instead of
 * running their own body when it reports isSupported.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class SearchCornerOperResult implements IKeepSource, ApiTraceAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Oper> operList;

    /**
     * The JSON key differs from the field name, so this annotation must stay if the setter is
     * renamed. No getter exists, so the list is read only by getOper and the trace hook.
     */
    @JSONField(name = "zhekou_search_corner")
    public void setOperList(List<Oper> operList) {
        this.operList = operList;
    }

    /**
     * Reads index 0 through CollectionUtils.get, so only the first entry of a longer list is ever
     * exposed.
     */
    public Oper getOper() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15768, new Class[0], Oper.class);
        return proxyResult.isSupported ? (Oper) proxyResult.result : CollectionUtils.get(operList, 0);
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 15769, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        OperTimelineHelper.setLocalApiTraceIds(this.operList, apiTraceId);
    }
}
