/*
 * Abstract base for per-list factories that a CommonListAdapter consults: it turns an item's
 * ItemType mark into a view type, builds the holder for that mark and, through ItemBindListener,
 * binds each row. The adapter given to the constructor is read back by getItem, while that adapter
 * holds the factory set through setAdapterFactory, so the two refer to each other. Every method
 * here first offers its arguments to PatchProxy and returns the proxied result when isSupported is
 * true, running its own body only otherwise.
 */
package com.lanrito.card.refactor.common.base.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class AdapterFactory<D extends SearchViewHolderData<D, M>, M extends ItemType> implements ItemBindListener<D, M> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final Activity activity;
    private final CommonListAdapter<D, M> adapter;

    public AdapterFactory(Activity activity, CommonListAdapter<D, M> adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public Activity getActivity() {
        return activity;
    }

    // View types are offset by the factory class so different factories do not collide
    public int getTypeOf(M dataMark) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataMark}, this, changeQuickRedirect, false, 19972, new Class[]{ItemType.class}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // Example: if this subclass's Class hashes to 1000 and value() is 3, the view type is
        // 1003.
        return getClass().hashCode() + dataMark.value();
    }

    public ExRvItemViewHolderBase createViewHolder(ViewGroup parent, M manualDataMark) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, manualDataMark}, this, changeQuickRedirect, false, 19973, new Class[]{ViewGroup.class, ItemType.class}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        // The default is an empty placeholder holder; a subclass that needs real rows must
        // override this.
        return ExRvItemViewHolderEmpty.create(parent);
    }

    public M getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19974, new Class[]{Integer.TYPE}, ItemType.class);
        if (result.isSupported) {
            return (M) result.result;
        }
        // Reads the mark of the adapter's item at this position, so the position must be valid in
        // the adapter's data.
        return adapter.getItem(position).getDataMark();
    }

    public abstract int getItemViewType(int position);

}
