/*
 * Binds each row by handing its item to holders that implement Callback. It also wires a
 * BaseEntryViewHolder's send button to pass that item to CsMessageSender.
 */
package com.lanrito.card.page.cs.chat.entry;

import android.view.View;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

public abstract class BaseEntryRvAdapter<T> extends ExRvAdapterMulti<T> {
    @Override
    public void bindHolder(ExRvItemViewHolderBase viewholder, int position) {
        T item = getItem(position);
        if (viewholder instanceof Callback) {
            ((Callback) viewholder).accept(item);
        }

        if (viewholder instanceof BaseEntryViewHolder) {
            ((BaseEntryViewHolder) viewholder).setSendClickListener(v -> {
                onItemClick(item, v);
            });
        }
    }

    private static void onItemClick(Object data, View view) {
        CsMessageSender.getInstance().send(data);
    }
}
