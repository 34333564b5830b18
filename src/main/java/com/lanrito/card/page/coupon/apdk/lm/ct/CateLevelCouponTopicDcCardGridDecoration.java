/*
 * Adds grid offsets for many card and tag holder types. The first branch puts a space above each
 * card and splits the side padding by span index: half of columnGap on the outer edge and half of
 * horizontalGap on the inner edge. Three branches for single holder types add bottom spacing
 * instead, and holders matching none are left untouched. Branches are checked in order, so a
 * holder that matches the first list never reaches the later ones.
 */
package com.lanrito.card.page.coupon.apdk.lm.ct;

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
import com.lanrito.card.page.search.main.jd.SearchTopOperViewHolder;
import com.lanrito.card.page.search.main.result.vh.SearchKeyDcOptimalRecWordTagVh;
import com.lanrito.card.page.search.main.result.vh.SearchKeyWordTagDcRectVh;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;

public class CateLevelCouponTopicDcCardGridDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Like the other static sizes, fixed at class load from the app context's density.
     */
    public static final int itemTopSpacing = DensityUtils.dpToPx(CardApp.getAppContext(), 7);
    public static final int columnGap = DensityUtils.dpToPx(CardApp.getAppContext(), 20);
    public static final int horizontalGap = DensityUtils.dpToPx(CardApp.getAppContext(), 7);
    /**
     * Uses the screen width as read at class load, so it does not follow later size changes.
     */
    public static final int itemWidth = (ScreenConstants.screenWidthPx - columnGap - horizontalGap) / 2;

    @Override
    public void computeItemOffsets(Rect outRect, View itemView, ExRecyclerView rv, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, itemView, rv, state}, this, changeQuickRedirect, false, 8422, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase holder = rv.getViewHolder(itemView);
        if (holder instanceof OperImageDcViewHolder
                || holder instanceof BaseDcCardViewHolder
                || holder instanceof NewStyleBaseDcCardViewHolder
                || holder instanceof SearchKeyWordTagDcRectVh
                || holder instanceof TopicDcSingleRankViewHolder
                || holder instanceof TopicDcThreeRankViewHolder
                || holder instanceof SearchKeyDcOptimalRecWordTagVh
                || holder instanceof KnockV4CorrelationItemViewHolder) {
            // Spacing goes above each card here rather than below it.
            outRect.top = itemTopSpacing;
            if (((GridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams()).getSpanIndex() == 0) {
                // Example: with columnGap 60 px and horizontalGap 21 px, a span-0 card gets 30 px
                // left and 10 px right, since 21 / 2 truncates to 10. Other spans get the mirror,
                // so two neighbours sit 20 px apart.
                outRect.left = columnGap / 2;
                outRect.right = horizontalGap / 2;
            } else {
                outRect.left = horizontalGap / 2;
                outRect.right = columnGap / 2;
            }
        } else if (holder instanceof ShopDetailItemViewHolder) {
            // 9 dp is converted on each call with the item view's context, not cached like the
            // static sizes.
            outRect.bottom = DensityUtils.dpToPx(itemView.getContext(), 9);
        } else if (holder instanceof SearchTopOperViewHolder) {
            outRect.bottom = itemTopSpacing;
            // Both sides get the outer half gap, so this holder keeps even side margins whatever
            // its span.
            outRect.left = columnGap / 2;
            outRect.right = columnGap / 2;
        } else if (holder instanceof HomeNewFeedCouponScViewHolder) {
            // Only a 1 dp bottom space separates these items.
            outRect.bottom = DensityUtils.dpToPx(itemView.getContext(), 1);
        }
    }

}
