/*
 * Gives each rank coupon card in a list a bottom gap of 7.6 dp through getViewHolderOffsets; every
 * other holder type, and the other three edges of every item, keep whatever outRect already holds.
 */
package com.lanrito.card.page.main.home.pager.rank.decoration;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.main.home.pager.rank.vh.HomeRankCouponScViewHolder;

public class HomePageRankDecoration extends ExRvDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void getViewHolderOffsets(Rect outRect, ExRvItemViewHolderBase itemHolder, ExRecyclerView recyclerView, RecyclerView.State state) {
        // Robust's PatchProxy hook: when a patch covers this method, the patch runs instead and
        // the body below is skipped. The same hook recurs throughout these files.
        if (PatchProxy.proxy(new Object[]{outRect, itemHolder, recyclerView, state}, this, changeQuickRedirect, false, 11750, new Class[]{Rect.class, ExRvItemViewHolderBase.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == itemHolder) {
            return;
        }
        // Null holders and holders with a negative bound position leave outRect unchanged.
        if (itemHolder.getBoundPosition() < 0) {
            return;
        }
        if (itemHolder instanceof HomeRankCouponScViewHolder) {
            outRect.bottom = DensityUtils.dpToPx(recyclerView.getContext(), 7.6f);
        }
    }
}
