package com.rentalor.widget.rv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.hf.ExRvHfStaggeredAttacher;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

/**
 * 配合 ExRvAdapterBase 使用的 RecyclerView：按 itemView 取 ExRvItemViewHolderBase；瀑布流中 Header、Footer 和 Marker 项占满整行。
 */
public class ExRecyclerView extends RecyclerView {

    private ExRvHfStaggeredAttacher staggeredAttacher;

    public ExRecyclerView(Context context) {
        super(context);
    }

    public ExRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof StaggeredGridLayoutManager) {
            if (staggeredAttacher == null) {
                staggeredAttacher = new ExRvHfStaggeredAttacher(this);
                addOnChildAttachStateChangeListener(staggeredAttacher);
            }
        } else if (staggeredAttacher != null) {
            removeOnChildAttachStateChangeListener(staggeredAttacher);
            staggeredAttacher = null;
        }
    }

    /**
     * 列表项的 ViewHolder；不是 ExRvItemViewHolderBase 时为 null
     */
    public ExRvItemViewHolderBase getViewHolder(View itemView) {
        if (itemView == null) {
            return null;
        }
        ViewHolder holder = getChildViewHolder(itemView);
        return holder instanceof ExRvItemViewHolderBase ? (ExRvItemViewHolderBase) holder : null;
    }

    /**
     * 适配器的全部项数（含 Header、Footer）
     */
    public int getItemCount() {
        Adapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * 数据项数（不含 Header、Footer）
     */
    public int getDataItemCount() {
        Adapter adapter = getAdapter();
        if (adapter instanceof ExRvAdapterBase) {
            return ((ExRvAdapterBase) adapter).getDataCount();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
