/*
 * Supplies the order list in the chat entry screen with its rows, building one ChatOrderViewHolder
 * for every item on top of BaseEntryRvAdapter.
 */
package com.lanrito.card.page.cs.chat.entry.order;

import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.cs.chat.entry.BaseEntryRvAdapter;

public class ChatOrderRvAdapter extends BaseEntryRvAdapter<OrderBean> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup viewGroup, int i) {
        // Each method first asks the patch proxy under its own id, and when a patch handles the
        // call, the patched result is returned instead of the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this,
                changeQuickRedirect, false,
                8908, new Class[]{ViewGroup.class, Integer.TYPE},
                ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        return new ChatOrderViewHolder(viewGroup);
    }
}
