/*
 * RecyclerView adapter that creates one ABTestViewHolder per row and binds the MenuItem at each
 * position. The base-class hooks newViewHolder and onBindItem delegate to createHolder and
 * bindHolder, which work with the concrete holder type. Each method first lets PatchProxy.proxy
 * supply the outcome, and its own body runs only when that result is not supported. An optional
 * selection listener is handed to each holder at bind time, so it should be set before rows are
 * bound.
 */
package com.ex.sdk.android.debug.tool.widget.menu.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ex.sdk.android.debug.tool.base.adapter.RvAdapterBase;
import com.ex.sdk.android.debug.tool.base.viewholder.RvItemViewHolderBase;
import com.ex.sdk.android.debug.tool.widget.menu.model.MenuItem;
import com.ex.sdk.android.debug.tool.widget.menu.viewholder.ABTestViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A/B测试适配器
 */
public class ABTestAdapter extends RvAdapterBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to each new holder.
     */
    private Context context;

    public ABTestAdapter(Context context) {
        this.context = context;
    }

    /**
     * Optional; while it is null, holders are bound without a click callback.
     */
    private ABTestViewHolder.ItemSelectListener listener;

    public void setItemSelectListener(ABTestViewHolder.ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RvItemViewHolderBase newViewHolder(ViewGroup parent, int viewType) {
        // When the proxy reports the call as supported, its result replaces the holder built by
        // createHolder.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1471, new Class[]{ViewGroup.class, Integer.TYPE}, RvItemViewHolderBase.class);
        if (result.isSupported) {
            return (RvItemViewHolderBase)result.result;
        } else {
            return this.createHolder(parent, viewType);
        }
    }

    @Override
    public void onBindItem(RvItemViewHolderBase holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1470, new Class[]{RvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The cast assumes the holder came from createHolder; any other holder type throws
            // ClassCastException.
            this.bindHolder((ABTestViewHolder)holder, position);
        }
    }

    public ABTestViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1468, new Class[]{ViewGroup.class, Integer.TYPE}, ABTestViewHolder.class);
        if (result.isSupported) {
            return (ABTestViewHolder)result.result;
        } else {
            // viewType is not used, so every row gets the same holder class.
            return new ABTestViewHolder(parent, this.context);
        }
    }

    public void bindHolder(ABTestViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1469, new Class[]{ABTestViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The item from getItem is cast to MenuItem, so the list must contain only MenuItem
            // instances.
            holder.bindItem((MenuItem)this.getItem(position));
            // A listener set after a row was bound reaches that row only when it is bound again.
            if (this.listener != null && holder != null) {
                holder.setItemClickCallback(this.listener);
            }

        }
    }
}
