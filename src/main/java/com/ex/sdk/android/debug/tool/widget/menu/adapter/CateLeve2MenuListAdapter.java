/*
 * RecyclerView adapter for the second-level category list, one CateLeve2MenuListViewHolder per
 * row. newViewHolder and onBindItem forward to the typed createHolder and bindHolder. Each method
 * runs its own body only when PatchProxy.proxy reports no supported result. Binding reads the item
 * at the row's position and passes it to the holder as a CategoryLevel2Item.
 */
package com.ex.sdk.android.debug.tool.widget.menu.adapter;

import android.view.ViewGroup;

import com.ex.sdk.android.debug.tool.base.adapter.RvAdapterBase;
import com.ex.sdk.android.debug.tool.base.viewholder.RvItemViewHolderBase;
import com.ex.sdk.android.debug.tool.widget.menu.model.CategoryLevel2Item;
import com.ex.sdk.android.debug.tool.widget.menu.viewholder.CateLeve2MenuListViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 分类列表适配器【二级菜单】
 */
public class CateLeve2MenuListAdapter extends RvAdapterBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No state is kept here; the items come from the base adapter's list.
     */
    public CateLeve2MenuListAdapter() {
    }

    @Override
    public RvItemViewHolderBase newViewHolder(ViewGroup parent, int viewType) {
        // A supported proxy result is returned as the holder, skipping createHolder.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1475, new Class[]{ViewGroup.class, Integer.TYPE}, RvItemViewHolderBase.class);
        if (result.isSupported) {
            return (RvItemViewHolderBase)result.result;
        } else {
            return this.createHolder(parent, viewType);
        }
    }

    @Override
    public void onBindItem(RvItemViewHolderBase holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1474, new Class[]{RvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Works only for holders built by createHolder; another holder type would fail the
            // cast.
            this.bindHolder((CateLeve2MenuListViewHolder)holder, position);
        }
    }

    public CateLeve2MenuListViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1472, new Class[]{ViewGroup.class, Integer.TYPE}, CateLeve2MenuListViewHolder.class);
        if (result.isSupported) {
            return (CateLeve2MenuListViewHolder)result.result;
        } else {
            // The holder is built from the parent alone; viewType is ignored, so all rows share
            // one layout.
            return new CateLeve2MenuListViewHolder(parent);
        }
    }

    public void bindHolder(CateLeve2MenuListViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1473, new Class[]{CateLeve2MenuListViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Each list element must be a CategoryLevel2Item, or the cast throws
            // ClassCastException.
            holder.bindItem((CategoryLevel2Item)this.getItem(position));
        }
    }
}
