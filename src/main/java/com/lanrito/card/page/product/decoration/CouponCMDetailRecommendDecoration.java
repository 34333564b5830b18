/*
 * Adds bottom spacing under some items of an ExRecyclerView list, chosen by the class of the view
 * holder bound to each child. computeItemOffsets gives rank, slide-recommend and similar-product
 * holders a 20dp bottom gap and KnockV4 similar items a 13dp gap. Every other holder gets no
 * change from this method. onDraw casts the parent to ExRecyclerView before handing off, so this
 * decoration must only be attached to an ExRecyclerView.
 */
package com.lanrito.card.page.product.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.knock.knockv4.vh.KnockV4SimilarItemViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailRankViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailRecSlideViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailSimilarViewHolder;

public class CouponCMDetailRecommendDecoration extends ExRvDecoration {

    /**
     * Robust patch hook: when a patch is loaded for a method, PatchProxy.proxy reports isSupported
     * and that method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 13795, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // This cast throws ClassCastException if the decoration is added to a plain RecyclerView.
        drawRecommendDivider(c, (ExRecyclerView) parent, state);
    }

    @Override
    public void computeItemOffsets(Rect outRect, View child, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, child, parent, state}, this, changeQuickRedirect, false, 13796, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder is looked up for each child on each offset pass, so a recycled view gets the
        // gap of whatever holder it is bound to now.
        ExRvItemViewHolderBase exRvItemViewHolderBase = parent.getViewHolder(child);
        if (exRvItemViewHolderBase instanceof ProductDetailRankViewHolder || exRvItemViewHolderBase instanceof ProductDetailRecSlideViewHolder || exRvItemViewHolderBase instanceof ProductDetailSimilarViewHolder){
            // dpToPx scales by screen density; for example, 20dp comes to about 60px on a
            // density-3.0 screen.
            outRect.bottom = DensityUtils.dpToPx(child.getContext(), 20.0F);
        }else if (exRvItemViewHolderBase instanceof KnockV4SimilarItemViewHolder){
            outRect.bottom = DensityUtils.dpToPx(child.getContext(), 13.0F);
        }
    }

    private void drawRecommendDivider(Canvas canvas, ExRecyclerView parent, RecyclerView.State state) {

    }
}
