/*
 * Feeds curated category entries into a RecyclerView, creating a CateCollectionViewHolder for each
 * item. Each holder is bound with its entry and a flag that is true when its position equals the
 * stored selected position. Changing the selection only updates the field, so the caller must
 * notify the adapter to redraw, as CateCollectionWidget does.
 */
package com.lanrito.card.page.cate.collection.widget;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.cate.collection.bean.CateCollections;

/**
 * {desc:类目精选-标题adapter}
 */
public class CateCollectionTitleAdapter extends ExRvAdapterBase<CateCollections, ExRvItemViewHolderBase> {
    public static ChangeQuickRedirect changeQuickRedirect;//robust插桩标识
    /**
     * Compared with each adapter position in bindHolder. It defaults to 0, so the first entry
     * shows as selected until another position is set.
     */
    private int selectedPosition;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8106, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }
        return new CateCollectionViewHolder(parent);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8107, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((CateCollectionViewHolder) holder).bindData(this.getItem(position), selectedPosition == position);
    }
}
