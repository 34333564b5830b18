/*
 * Item holder that shows two cover images with rebate texts and turns a tap anywhere on the row
 * into a URL callback. onBindItemView finds the views and registers the holder as the row's click
 * listener. onClick forwards the bound cart item's URL only when both a listener and an item are
 * set.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.view.View;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.user.newcart.bean.HomeCartItem;
import com.lanrito.card.view.CpTextView;

public class HomeRecCartViewHolder extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView coverImage1;
    private CpTextView rebateText1;

    private FrescoImageView coverImage2;
    private CpTextView rebateText2;

    /**
     * Read by onClick; if this or cartItem is null, a tap does nothing.
     */
    private UrlClickListener clickListener;
    private HomeCartItem cartItem;

    @Override
    public void onBindItemView(View itemView) {
        // If the static redirect hook claims this call, the holder skips looking up its views and
        // wiring the click listener.
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 17636, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder is the row's listener, so any tap on the row arrives in onClick below.
        itemView.setOnClickListener(this);
        coverImage1 = (FrescoImageView) itemView.findViewById(R.id.aivCover1);
        rebateText1 = (CpTextView) itemView.findViewById(R.id.tvRebate1);

        coverImage2 = (FrescoImageView) itemView.findViewById(R.id.aivCover2);
        rebateText2 = (CpTextView) itemView.findViewById(R.id.tvRebate2);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17637, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (clickListener != null && cartItem != null) {
            clickListener.onUrlClick(cartItem.getUrl());
        }

    }

    protected HomeRecCartViewHolder() {
        super(null);
    }

    /**
     * Receives whatever getUrl returns for the tapped cart item; no check is made on the value
     * before it is passed on.
     */
    public interface UrlClickListener {
        void onUrlClick(String url);
    }


}
