/*
 * Response bean wrapping a list of Oper entries. getFirstOper is a shortcut to the head of that
 * list.
 */
package com.lanrito.card.page.main.home.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.Collection;
import java.util.List;

public class ChannelOperResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Oper> zhekou_channel_push;

    public List<Oper> getZhekou_channel_push() {
        return this.zhekou_channel_push;
    }

    public void setZhekou_channel_push(List<Oper> list) {
        this.zhekou_channel_push = list;
    }

    public Oper getFirstOper() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11377, new Class[0], Oper.class);
        if (patchProxyResult.isSupported) {
            return (Oper) patchProxyResult.result;
        }
        // Returns null both for a missing list and for an empty one, so callers only need one
        // check. For a non-empty list the first element is returned as is, and it can itself be
        // null if the list holds a null.
        if (CollectionUtils.isEmpty((Collection<?>) this.zhekou_channel_push)) {
            return null;
        }
        return CollectionUtils.get(this.zhekou_channel_push, 0);
    }
}
