/*
 * Supplies a RecyclerView adapter base in which subclasses only create holders and bind data.
 * RecyclerView's calls go through final methods that attach the click listener, record the
 * position on the holder and then call the subclass hooks. Items live in one list, and a null list
 * counts as empty.
 */
package com.ex.sdk.android.debug.tool.base.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.debug.tool.base.viewholder.RvItemViewHolderBase;

import java.util.List;

/**
 *  基础的适配器
 * @param <T> 数据类型
 * @param <K> ViewHolder类型
 */
public abstract class RvAdapterBase<T, K extends RvItemViewHolderBase> extends RecyclerView.Adapter {

    /**
     * 原始数据
     */
    private List<T> items;

    /**
     * holder事件回调
     */
    private OnItemClickListener listener;

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the item id.
        return position;
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return createItemViewHolder(group, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RvItemViewHolderBase)holder, position);
    }

    /*---------------custom----------------*/

    public final RvItemViewHolderBase createItemViewHolder(ViewGroup group, int viewType) {
        K holder = newViewHolder(group,viewType);
        holder.setItemClickCallback(listener);
        holder.rebind();
        return holder;
    }

    /**
     * 提供viewholder的具体实现
     */
    public abstract K newViewHolder(ViewGroup group, int viewType);

    public final void bindViewHolder(RvItemViewHolderBase holder, int position) {

        //获取当前item数据类型
        int viewType = holder.getItemViewType();
        // The position is stored before the subclass binds, so the holder already carries it
        // during onBindItem.
        holder.setPosition(position);


        //数据绑定
        onBindItem((K)holder, position);
    }

    /**
     * 绑定指定位置的数据
     */
    public abstract void onBindItem(K holder, int position);

    /**
     * 获取数据数量
     */
    public int getDataSize() {
        // A null list is treated as empty, which makes the item count 0.
        return items != null ? items.size() : 0;
    }

    /**
     * 设置数据
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * 获取指定位置的数据
     */
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing; with 3 items, position 3 or -1
        // returns null.
        return isValidPosition(position) ? items.get(position) : null;
    }

    /**
     * 判断下标是否是合理的
     */
    public boolean isValidPosition(int position) {
        if ((position < 0) || position >= getDataSize()) {
            return false;
        }
        return true;
    }



}
