/*
 * Holds an item's vhShowPosition and viewType. The values are set through setters that return
 * this, so calls can be chained, and are read back through the getters overridden from
 * BaseRvItemViewHolderData.
 */
package com.lanrito.card.refactor.common.base.ui.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;

public class SqkbRvItemViewHolderData extends BaseRvItemViewHolderData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int vhShowPosition;
    private int viewType;


    /**
     * PatchProxy gets the call first. If it reports the call as supported, its result is returned.
     * Otherwise a plain instance is created, with both ints at zero until the setters run.
     */
    public static SqkbRvItemViewHolderData newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20036, new Class[0],
                SqkbRvItemViewHolderData.class);
        if (result.isSupported) {
            return (SqkbRvItemViewHolderData) result.result;
        }
        return new SqkbRvItemViewHolderData();
    }


    @Override
    public int getVhShowPosition() {
        return vhShowPosition;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    /**
     * Returns this, so newInstance().setVhShowPosition(2).setViewType(1) builds an item in one
     * expression.
     */
    public SqkbRvItemViewHolderData setVhShowPosition(final int vhShowPosition) {
        this.vhShowPosition = vhShowPosition;
        return this;
    }

    public SqkbRvItemViewHolderData setViewType(final int viewType) {
        this.viewType = viewType;
        return this;
    }
}
