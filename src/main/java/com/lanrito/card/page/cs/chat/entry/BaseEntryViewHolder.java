/*
 * Row holder that looks up the order row views (time, item, image, name, price, send) and lets the
 * adapter set the send button's listener.
 */
package com.lanrito.card.page.cs.chat.entry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;

public abstract class BaseEntryViewHolder<T> extends ExRvItemViewHolderBase implements Callback<T> {
    protected TextView timeText;
    protected TextView itemText;
    protected FrescoImageView imageView;
    protected TextView nameText;
    protected TextView priceText;
    protected TextView sendText;

    public BaseEntryViewHolder(ViewGroup itemParent, int itemViewLayoutId) {
        super(itemParent, itemViewLayoutId);
    }

    @Override
    public void onBindItemView(View itemView) {
        timeText = itemView.findViewById(R.id.csChatOrderItemTime);
        itemText = itemView.findViewById(R.id.csChatOrderItem);
        imageView = itemView.findViewById(R.id.csChatOrderItemIV);
        nameText = itemView.findViewById(R.id.csChatOrderName);
        priceText = itemView.findViewById(R.id.csOrderPrice);
        sendText = itemView.findViewById(R.id.csChatOrderSend);
    }

    void setSendClickListener(View.OnClickListener listener) {
        // Null when the layout has no send view, so such rows get no listener.
        if (sendText != null) {
            sendText.setOnClickListener(listener);
        }
    }
}
