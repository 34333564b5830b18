package com.rentalor.widget.rv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.hf.ExRvHfStaggeredAttacher;
import com.rentalor.widget.rv.hf.ExRvItemViewHolderFooter;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

/**
 * 配合 ExRvAdapterBase 使用的 RecyclerView：按 itemView 取 ExRvItemViewHolderBase；瀑布流中 Header、Footer 和 Marker 项占满整行。
 */
public class ExRecyclerView extends RecyclerView {

    private ExRvHfStaggeredAttacher staggeredAttacher;
    private SpanCountProvider spanCountProvider;
    private ExRvItemViewHolderFooter.FooterView loadMoreFooter;
    private ExRvItemViewHolderFooter.LoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = true;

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
        applySpanSizeLookUp();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        applyLoadMoreFooter();
    }

    /**
     * 网格列表中数据项所占列数由 provider 按数据位置给出，Header、Footer 占满整行；可在设置 LayoutManager 之前调用
     */
    public void setGridSpanSizeLookUp(SpanCountProvider provider) {
        this.spanCountProvider = provider;
        applySpanSizeLookUp();
    }

    private void applySpanSizeLookUp() {
        if (!(getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
        // 没有 provider 时数据项占一列，但保留调用方自己设置的 SpanSizeLookup
        if (spanCountProvider == null && !(layoutManager.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup)) {
            return;
        }
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Adapter adapter = getAdapter();
                int dataPosition = position;
                if (adapter instanceof ExRvAdapterBase) {
                    ExRvAdapterBase exAdapter = (ExRvAdapterBase) adapter;
                    int type = exAdapter.getItemViewType(position);
                    if (type == 1000 || type == 1001) {
                        return layoutManager.getSpanCount();
                    }
                    dataPosition = exAdapter.toDataPosition(position);
                }
                return spanCountProvider == null ? 1 : spanCountProvider.getSpanCount(dataPosition);
            }
        });
    }

    private ExRvAdapterBase getExAdapter() {
        Adapter adapter = getAdapter();
        return adapter instanceof ExRvAdapterBase ? (ExRvAdapterBase) adapter : null;
    }

    public void addHeaderView(View view) {
        if (getExAdapter() != null) {
            getExAdapter().addHeaderLast(view);
        }
    }

    public void addFooterView(View view) {
        if (getExAdapter() != null) {
            getExAdapter().addFooterLast(view);
        }
    }

    /**
     * 加载更多的 Footer；可在设置 Adapter 之前调用
     */
    public void setLoadMoreFooter(ExRvItemViewHolderFooter.FooterView footer, ExRvItemViewHolderFooter.LoadMoreListener listener) {
        this.loadMoreFooter = footer;
        this.loadMoreListener = listener;
        applyLoadMoreFooter();
    }

    private void applyLoadMoreFooter() {
        if (loadMoreFooter != null && getExAdapter() != null) {
            getExAdapter().setFooter(loadMoreFooter, loadMoreListener);
        }
    }

    /**
     * 是否还有更多（Footer 显示加载更多）；关闭时滚到底部不再加载
     */
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        if (getExAdapter() != null) {
            getExAdapter().setFooterVisible(enable);
        }
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void stopLoadMore() {
        if (getExAdapter() != null) {
            getExAdapter().stopFooterLoading();
        }
    }

    /**
     * 指定绑定位置的 ViewType；超出范围时为 -1
     */
    public int getItemViewTypeAt(int position) {
        Adapter adapter = getAdapter();
        return adapter == null || position < 0 || position >= adapter.getItemCount() ? -1 : adapter.getItemViewType(position);
    }

    /**
     * 绑定位置上的数据项；Header、Footer 或超出范围时为 null
     */
    public Object getDataItem(int position) {
        ExRvAdapterBase adapter = getExAdapter();
        if (adapter == null) {
            return null;
        }
        int dataPosition = adapter.toDataPosition(position);
        return dataPosition >= 0 && dataPosition < adapter.getDataCount() ? adapter.getItem(dataPosition) : null;
    }

    /**
     * 绑定位置上数据项的 ViewType；Header、Footer 或超出范围时为 -1
     */
    public int getDataItemViewType(int position) {
        ExRvAdapterBase adapter = getExAdapter();
        if (adapter == null) {
            return -1;
        }
        int dataPosition = adapter.toDataPosition(position);
        return dataPosition >= 0 && dataPosition < adapter.getDataCount() ? adapter.getDataViewType(dataPosition) : -1;
    }

    /**
     * 列表底部留白（如让出底部的购买栏）：有 Footer 时加在 Footer 上，没有时加在列表自身的底部内边距上，内容仍可滚到其下
     */
    public void setFooterPaddingBottom(int paddingBottom) {
        if (getExAdapter() != null && getExAdapter().hasFooter()) {
            getExAdapter().setFooterExtra(paddingBottom);
            paddingBottom = 0;
        }
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom);
        setClipToPadding(false);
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
