/*
 * Holds the common entry row of four text entries: order, coupon, collection and footprint.
 * onBindItemView finds the four views and listens for clicks on the whole item. bindClicks must
 * run after it, because it sets listeners and count tags on those four views.
 */
package com.lanrito.card.refactor.user.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.refactor.user.model.ui.UserCenterCount;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class UserCenterCommonEntryViewHolder extends ExRvItemViewHolderBase implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SqkbTextView orderView;
    private SqkbTextView couponView;
    private SqkbTextView collectionView;
    private SqkbTextView footPrintView;

    public UserCenterCommonEntryViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_center_module_common_entry);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21607, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        orderView = itemView.findViewById(R.id.user_order);
        couponView = itemView.findViewById(R.id.user_coupon);
        collectionView = itemView.findViewById(R.id.user_collection);
        footPrintView = itemView.findViewById(R.id.user_foot_print);
        // The item view itself also reports clicks to this holder. Unlike the four entries, it
        // gets no count tag here.
        itemView.setOnClickListener(this);
    }

    public void bindClicks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderView.setOnClickListener(this);
        // Each call creates fresh tags: order 1, coupon 2, collection 3 and footprint 4. The same
        // holder receives every click, so the tag is what tells the entries apart.
        orderView.setTag(new UserCenterCount().setCount(1));

        couponView.setOnClickListener(this);
        couponView.setTag(new UserCenterCount().setCount(2));

        collectionView.setOnClickListener(this);
        collectionView.setTag(new UserCenterCount().setCount(3));

        footPrintView.setOnClickListener(this);
        footPrintView.setTag(new UserCenterCount().setCount(4));
    }
}
