/*
 * RecyclerView adapter for the first-level category list, one CateLeve1MenuListViewHolder per row.
 * The overridden hooks newViewHolder and onBindItem forward to the typed createHolder and
 * bindHolder. Each method first offers the call to PatchProxy.proxy and runs its own body only
 * when the result is not supported. Binding passes the item at each position to the holder as a
 * CategoryLevel1Item.
 */
package com.ex.sdk.android.debug.tool.widget.menu.adapter;

import android.view.ViewGroup;

import com.ex.sdk.android.debug.tool.base.adapter.RvAdapterBase;
import com.ex.sdk.android.debug.tool.base.viewholder.RvItemViewHolderBase;
import com.ex.sdk.android.debug.tool.widget.menu.model.CategoryLevel1Item;
import com.ex.sdk.android.debug.tool.widget.menu.viewholder.CateLeve1MenuListViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 分类列表适配器【一级菜单】
 */
public class CateLevel1MenuListAdapter extends RvAdapterBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds no state; rows come from the list kept by the base adapter.
     */
    public CateLevel1MenuListAdapter() {
    }

    @Override
    public RvItemViewHolderBase newViewHolder(ViewGroup parent, int viewType) {
        // If the proxy supplies a supported result, that object becomes the holder and
        // createHolder is not called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1479, new Class[]{ViewGroup.class, Integer.TYPE}, RvItemViewHolderBase.class);
        if (result.isSupported) {
            return (RvItemViewHolderBase)result.result;
        } else {
            return this.createHolder(parent, viewType);
        }
    }

    @Override
    public void onBindItem(RvItemViewHolderBase holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1478, new Class[]{RvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The downcast needs a holder produced by createHolder; a different holder class
            // throws ClassCastException.
            this.bindHolder((CateLeve1MenuListViewHolder)holder, position);
        }
    }

    public CateLeve1MenuListViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1476, new Class[]{ViewGroup.class, Integer.TYPE}, CateLeve1MenuListViewHolder.class);
        if (result.isSupported) {
            return (CateLeve1MenuListViewHolder)result.result;
        } else {
            // viewType plays no part, so every row uses the same holder class.
            return new CateLeve1MenuListViewHolder(parent);
        }
    }

    public void bindHolder(CateLeve1MenuListViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1477, new Class[]{CateLeve1MenuListViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Every element of the list must be a CategoryLevel1Item for this cast to succeed.
            holder.bindItem((CategoryLevel1Item)this.getItem(position));
        }
    }
}
