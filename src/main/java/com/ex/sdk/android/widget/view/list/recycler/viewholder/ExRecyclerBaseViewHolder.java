/*
 * Base ViewHolder that keeps its item view and an optional ItemActionListener, and turns clicks
 * into listener calls. onClick reads the holder's stored item, group and sub positions and passes
 * them to dispatchClick. dispatchClick is public, so callers can also send other position values
 * directly.
 */
package com.ex.sdk.android.widget.view.list.recycler.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.widget.view.list.recycler.listener.ItemActionListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ExRecyclerBaseViewHolder<ITEM> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the same view given to the ViewHolder constructor and shadows the inherited itemView
     * field inside this class.
     */
    private View itemView;
    private ItemActionListener listener;

    /**
     * Every position and index starts at -1 as an unset marker, and nothing in this class assigns
     * them, so clicks report -1 until they are set.
     */
    private int itemPosition = -1;

    private int rowIndex = -1;

    private int groupPosition = -1;

    private int columnIndex = -1;

    private int subPosition = -1;

    private int spanIndex = -1;

    public ExRecyclerBaseViewHolder(View view) {
        super(view);
        itemView = view;
    }

    public View getItemView() {
        return itemView;
    }

    public final int getItemPosition() {
        return this.itemPosition;
    }

    public final int getGroupPosition() {
        return this.groupPosition;
    }

    public final int getSubPosition() {
        return this.subPosition;
    }

    /**
     * Null is allowed; dispatchClick then does nothing.
     */
    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * 点击处理
     */
    @Override
    public void onClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3302, new Class[]{View.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        dispatchClick(view, getItemPosition(), getGroupPosition(), getSubPosition());
    }

    public void dispatchClick(View v, int pos, int groupPosition, int subPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, new Integer(pos), new Integer(groupPosition), new Integer(subPosition)}, this, changeQuickRedirect, false, 3303, new Class[]{View.class, int.class, int.class, int.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (listener != null) {
            listener.onItemAction(v, pos, groupPosition, subPosition);
        }
    }
}
