/*
 * Binds the rank entry. Its constructor passes null to the base constructor instead of a parent
 * and a layout. onBindItemView finds the rank frame and name views and makes the holder the
 * frame's click listener.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * @description 榜单入口
 */
public class ProductDetailRankEntryItemViewHolder extends ExRvItemViewHolderBase {

    /**
     * When PatchProxy reports a call as supported through this field, the method returns before
     * its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //     ========= 对应布局
    private FrameLayout rankLayout;
    private TextView rankName;

    protected ProductDetailRankEntryItemViewHolder() {
        super(null);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14893, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        rankLayout = itemView.findViewById(R.id.flRankLayout);
        rankName = itemView.findViewById(R.id.tvRankName);
        // Only the frame gets the click listener; the name view is only looked up.
        rankLayout.setOnClickListener(this);
    }
}
