/*
 * Lays out the buyer list as ranked buyer rows followed by a last row whose kind depends on how
 * long the list is. getDataViewType tags each position, createItemHolder builds the holder for
 * that tag, and bindHolder gives buyer rows their user and position or tells the last row which
 * tip to show. Each override first lets Robust's PatchProxy return a patched result.
 */
package com.lanrito.card.page.hseckill.buyUser;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.hseckill.bean.HseckillBuyUser;

public class HseckillBuyUserListAdapter extends ExRvAdapterMulti<HseckillBuyUser> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor sets these type ids to 1, 2 and 3; they must stay distinct because
     * createItemHolder picks a holder by comparing against them.
     */
    private final int itemType;
    private final int lastOneType;
    private final int emptyType;

    public HseckillBuyUserListAdapter() {
        this.itemType = 1;
        this.lastOneType = 2;
        this.emptyType = 3;
    }

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9717, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (position == this.getLastPosition()) {
            return position > 8 ? this.lastOneType : this.emptyType;
        } else {
            return this.itemType;
        }
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, type}, this, changeQuickRedirect, false, 9718, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        } else if (type == this.lastOneType) {
            return new HseckillBuyUserLastOneViewHolder(parent);
        } else {
            // Any type other than 1 or 2, emptyType included, gets an empty holder.
            return type == this.itemType ? new HseckillBuyUserViewHolder(parent) : ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase baseViewHolder, int position) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, position}, this, changeQuickRedirect, false, 9719, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // A last row at position 50 or more gets the tip that only 50 records are shown; a
            // last row at position 12, for example, gets the tip that the bottom has been reached.
            if (baseViewHolder instanceof HseckillBuyUserViewHolder) {
                ((HseckillBuyUserViewHolder)baseViewHolder).bindUser(this.getItem(position), position);
            } else if (baseViewHolder instanceof HseckillBuyUserLastOneViewHolder) {
                ((HseckillBuyUserLastOneViewHolder)baseViewHolder).showListEndTips(position >= 50);
            }

        }
    }
}
