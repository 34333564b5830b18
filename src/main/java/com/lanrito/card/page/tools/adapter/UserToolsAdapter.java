/*
 * Feeds the tools list. Items are drawn by OperToolsViewHolder instances that forward taps to the
 * listener given at construction, and binding hands the item at a position to that holder as a
 * ComplextOperHolder.
 */
package com.lanrito.card.page.tools.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.main.user.ComplextOperListener;
import com.lanrito.card.page.main.user.bean.ComplextOperHolder;
import com.lanrito.card.page.tools.vh.OperToolsViewHolder;

public class UserToolsAdapter extends ExRvAdapterMulti<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ComplextOperListener listener;

    public UserToolsAdapter(ComplextOperListener listener) {
        this.listener = listener;
    }
    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 16556, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxy.isSupported) {
            return (ExRvItemViewHolderBase) proxy.result;
        }
        // The view type i is not consulted, so all rows get the same holder type.
        return new OperToolsViewHolder(viewGroup, listener);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16557, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Both casts assume this adapter holds only ComplextOperHolder items and
        // OperToolsViewHolder holders; any other item or holder added throws ClassCastException
        // here.
        OperToolsViewHolder viewHolder = (OperToolsViewHolder) holder;
        ComplextOperHolder cmOperHolder = (ComplextOperHolder) getItem(position);
        viewHolder.bindData(cmOperHolder);
    }
}
