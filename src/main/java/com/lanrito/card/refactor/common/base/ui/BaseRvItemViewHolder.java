/*
 * Base RecyclerView holder that remembers the adapter and data from its last bind and turns clicks
 * handled by onClick into item-child events for a listener. bind stores both fields and then calls
 * the subclass's bindItem. onClick later reports them with a view type taken from the data and the
 * position from getBoundPosition. Events reach the listener only after setListener has been
 * called, and a click before the first bind reports a null adapter and null data with view type 1.
 */
package com.lanrito.card.refactor.common.base.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.detailpage.listener.SqkbItemClickListener;

public abstract class BaseRvItemViewHolder<D extends BaseRvItemViewHolderData> extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View rootView;

    private D data;

    private SqkbRvViewHolderAdapter adapter;

    private SqkbItemClickListener listener;

    @Override
    public void onBindItemView(View itemView) {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20025, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dispatchEvent(adapter, this, resolveViewType(data), v, getBoundPosition(), data, null);
    }

    public BaseRvItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public BaseRvItemViewHolder(ViewGroup parent, int layout) {
        // Inflates with attachToRoot false: the parent supplies the layout params, and
        // RecyclerView attaches the view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public void bind(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder holder, int position, D data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position), data}, this, changeQuickRedirect, false, 20026, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, BaseRvItemViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both fields are stored before bindItem so later clicks on this holder report the current
        // adapter and data.
        this.adapter = adapter;
        this.data = data;
        bindItem(adapter, holder, position, data);
    }

    public abstract void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder holder, int position, BaseRvItemViewHolderData data);

    public void dispatchEvent(SqkbRvViewHolderAdapter adapter, BaseRvItemViewHolder holder, int viewType, View view, int position, BaseRvItemViewHolderData item, Object args) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(viewType), view, new Integer(position), item, args}, this, changeQuickRedirect, false, 20027, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, View.class, Integer.TYPE, BaseRvItemViewHolderData.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener set, the event is dropped.
        if (listener != null)
            listener.onItemChildClick(adapter, holder, viewType, view, position, item, args);
    }

    private int resolveViewType(D data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20028, new Class[]{BaseRvItemViewHolderData.class}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // A holder with no bound data reports view type 1.
        if (data == null)
            return 1;

        return data.getViewType();
    }

    public BaseRvItemViewHolder setListener(SqkbItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
