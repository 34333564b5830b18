/*
 * Base RecyclerView holder that keeps its own reference to the item view, a position that callers
 * set, and an optional click listener. rebind runs the subclass's bindView again on the stored
 * view. onClick routes through dispatchItemClick, so subclasses can override how a click is
 * delivered.
 */
package com.ex.sdk.android.debug.tool.base.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.debug.tool.base.adapter.OnItemClickListener;

/**
 * <p>
 * 在开发新的专用ViewHolder的时候，一本默认继承由直接的子类。
 * </p>
 */
public abstract class RvItemViewHolderBase extends RecyclerView.ViewHolder implements View.OnClickListener {

    private View itemView;
    /**
     * Starts as NO_POSITION (-1); previousPosition starts at -2 so the two values differ before
     * any setPosition call.
     */
    private int position = RecyclerView.NO_POSITION;
    private int previousPosition = -2;
    private OnItemClickListener clickCallback;

    public RvItemViewHolderBase(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public RvItemViewHolderBase(ViewGroup parent, int itemLayoutResId) {
        this(
                LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, parent, false)
        );
    }

    public final void setItemClickCallback(OnItemClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    public final void rebind() {
        bindView(itemView);
    }

    public final void setPosition(int position) {
        // The old value moves into previousPosition first, so setPosition(3) followed by
        // setPosition(5) leaves previous 3 and current 5.
        this.previousPosition = this.position;
        this.position = position;
    }

    public final int getItemPosition() {
        return position;
    }

    @Override
    public void onClick(View v) {
        // Reports the position last passed to setPosition, not the adapter position that
        // RecyclerView tracks.
        dispatchItemClick(v, getItemPosition());
    }

    /**
     * 请勿直接调用clickCallback的onItemClick分发Item点击，为视图点击事件的重写预留处理空间。
     */
    public void dispatchItemClick(View v, int pos) {
        // With no callback set, the click is ignored.
        if (clickCallback != null) clickCallback.onItemClick(v, pos);
    }

    public abstract void bindView(View itemView);

}
