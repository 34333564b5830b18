/*
 * A RecyclerView adapter for CateCollection items that creates one holder type and binds each
 * holder with its item and whether its index equals the stored selected position.
 * setSelectedPosition only stores the value, so visible rows change only when they are bound
 * again.
 */
package com.lanrito.card.page.main.home.widget;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.bu.category.bean.CateCollection;

/**
 * 首页一级分类适配器
 *
 */
public class HomeFraCateAdapter extends ExRvAdapterBase<CateCollection, ExRvItemViewHolderBase> {
    /**
     * Defaults to 0, so the item bound at index 0 is marked selected until this is changed.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        return new HomeFraCateViewHolder(parent);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int badge) {
        // badge is the bind index; holders of any other type are left unbound.
        if (holder instanceof HomeFraCateViewHolder) {
            ((HomeFraCateViewHolder) holder).bind(getItem(badge), selectedPosition == badge);
        }
    }
}
