/*
 * Recycler adapter over Oper items for a test screen: every view type gets an OperTestViewHolder,
 * and binding hands the item at the position to that holder. Each method first asks the Robust
 * patch proxy and returns the patched result when the call is reported as supported.
 */
package com.lanrito.card.debugtools.tools.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.oper.vh.OperTestViewHolder;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class OperTestAdapter extends ExRvAdapterMulti<Oper> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        // When a patch is installed, it supplies the holder and the default OperTestViewHolder
        // below is not created.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 5437, new Class[]{ViewGroup.class, int.class},
                ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        return new OperTestViewHolder(parent);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5438,
                new Class[]{ExRvItemViewHolderBase.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Holders of any other type are skipped, so nothing is bound for them and no error is
        // raised.
        if (holder instanceof OperTestViewHolder) {
            ((OperTestViewHolder) holder).bindOper(getItem(position));
        }
    }
}
