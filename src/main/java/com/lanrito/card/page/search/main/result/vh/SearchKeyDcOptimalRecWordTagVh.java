/*
 * Holds the view references for a recommended-word tag row: a FlowLayout of tags and a title text
 * view, both looked up in onBindItemView. Nothing in this class writes data into them.
 */
package com.lanrito.card.page.search.main.result.vh;

import android.view.View;

import com.rentalor.view.FlowLayout;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

/**
 * @Description：推荐词标签
 */

public class SearchKeyDcOptimalRecWordTagVh extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    private FlowLayout flowLayout;
    private CpTextView titleView;

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 15844, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        flowLayout = (FlowLayout) itemView.findViewById(R.id.flTag);
        titleView = (CpTextView) itemView.findViewById(R.id.tvTitle);
    }

    /**
     * Passes null to the base constructor; being protected, it can be called only from this
     * package or from subclasses.
     */
    protected SearchKeyDcOptimalRecWordTagVh() {
        super(null);
    }
}
