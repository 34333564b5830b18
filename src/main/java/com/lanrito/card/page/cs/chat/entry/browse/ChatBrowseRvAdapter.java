/*
 * Recycler adapter for browsed products in the chat entry list; every item, whatever its view
 * type, gets a ChatBrowseViewHolder bound to a Coupon.
 */
package com.lanrito.card.page.cs.chat.entry.browse;

import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.page.cs.chat.entry.BaseEntryRvAdapter;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * Description：消息界面，浏览商品的适配器
 */

public class ChatBrowseRvAdapter extends BaseEntryRvAdapter<Coupon>{
    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        return new ChatBrowseViewHolder(parent);
    }

}
