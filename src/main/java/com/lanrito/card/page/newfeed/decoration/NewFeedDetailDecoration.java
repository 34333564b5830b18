/*
 * Sets the spacing around each item in a feed list drawn by an ExRecyclerView. computeItemOffsets
 * looks up the item's holder and tests it against holder types in a fixed order. The first match
 * fills outRect and returns, and an item matching none leaves outRect untouched. Two-column card
 * holders get a top gap plus side gaps chosen by span index, while four single types get only a
 * bottom gap, only a top gap, or a bottom gap with side gaps.
 */
package com.lanrito.card.page.newfeed.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;
import com.lanrito.card.bu.common.vh.BaseDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.TopicDcSingleRankViewHolder;
import com.lanrito.card.bu.coupon.vh.TopicDcThreeRankViewHolder;
import com.lanrito.card.bu.oper.vh.OperImageDcViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.knock.knockv4.vh.KnockV4CorrelationItemViewHolder;
import com.lanrito.card.page.main.home.pager.recnew.vh.HomeNewFeedCouponScViewHolder;
import com.lanrito.card.page.product.vh.NewSuperSearchBabyTitleViewHolder;
import com.lanrito.card.page.search.main.jd.SearchTopOperViewHolder;
import com.lanrito.card.page.search.main.result.vh.SearchKeyDcOptimalRecWordTagVh;
import com.lanrito.card.page.search.main.result.vh.SearchKeyWordTagDcRectVh;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;

public class NewFeedDetailDecoration extends ExRvDecoration {

    /**
     * Read by every PatchProxy.proxy guard in these files; when the patch set here reports
     * isSupported, the patched code runs and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gaps are converted from dp once, at class load, using the application context. At density 3,
     * TOP_GAP and SIDE_GAP are 21px and COLUMN_GAP is 60px.
     */
    public static final int TOP_GAP = DensityUtils.dpToPx(CardApp.getAppContext(), 7);
    public static final int COLUMN_GAP = DensityUtils.dpToPx(CardApp.getAppContext(), 20);
    public static final int SIDE_GAP = DensityUtils.dpToPx(CardApp.getAppContext(), 7);

    /**
     * Width of one of two columns after removing both gaps. On a 1080px screen at density 3, (1080
     * - 60 - 21) / 2 = 499 after integer division.
     */
    public static final int ITEM_WIDTH = (ScreenConstants.screenWidthPx - COLUMN_GAP - SIDE_GAP) / 2;

    @Override
    public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 12900, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }

        ExRvItemViewHolderBase holderBase = parent.getViewHolder(view);
        // These holders are laid out as grid cards. The cast below assumes a GridLayoutManager and
        // throws ClassCastException under any other layout manager.
        if (holderBase instanceof OperImageDcViewHolder || holderBase instanceof BaseDcCardViewHolder || holderBase instanceof NewStyleBaseDcCardViewHolder || holderBase instanceof SearchKeyWordTagDcRectVh || holderBase instanceof TopicDcSingleRankViewHolder || holderBase instanceof TopicDcThreeRankViewHolder || holderBase instanceof SearchKeyDcOptimalRecWordTagVh || holderBase instanceof KnockV4CorrelationItemViewHolder) {
            outRect.top = TOP_GAP;

            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holderBase.getItemView().getLayoutParams();
            // Span 0 is the left column, and any other span index is treated as the right one. At
            // density 3 the left card gets 30px outside and 10px inside, and the right card gets
            // 10px inside and 30px outside. That leaves 20px between them, since 21 / 2 truncates
            // to 10.
            if (layoutParams.getSpanIndex() == 0) {
                outRect.left = COLUMN_GAP / 2;
                outRect.right = SIDE_GAP / 2;
            } else {
                outRect.left = SIDE_GAP / 2;
                outRect.right = COLUMN_GAP / 2;
            }
            return;
        }

        if (holderBase instanceof ShopDetailItemViewHolder) { //店铺
            // Unlike the constants, this dp value is converted on every call using the view's own
            // context.
            outRect.bottom = DensityUtils.dpToPx(view.getContext(), 9);
            return;
        }

        if (holderBase instanceof SearchTopOperViewHolder) {
            outRect.bottom = TOP_GAP;
            outRect.left = COLUMN_GAP / 2;
            outRect.right = COLUMN_GAP / 2;
            return;
        }

        if (holderBase instanceof HomeNewFeedCouponScViewHolder) {
            outRect.bottom = DensityUtils.dpToPx(view.getContext(), 1);
            return;
        }

        if (holderBase instanceof NewSuperSearchBabyTitleViewHolder) {
            outRect.top = DensityUtils.dpToPx(view.getContext(), 7);
            return;
        }
    }

}
