/*
 * Sets the spacing around each child of the product detail grid by looking up its view holder and
 * filling outRect according to the holder's class. Two-column coupon cards get a top gap and side
 * gaps chosen by span index. Several detail areas get only a bottom gap, and for two of them it
 * depends on their own or the next adapter item. The gap sizes are static px values converted from
 * dp once, when the class initializes.
 */
package com.lanrito.card.page.platformdetail.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.product.model.coupon.OperModel;
import com.lanrito.card.page.product.model.coupon.ProductCouponParams;
import com.lanrito.card.page.product.vh.ProductDetailCardItemViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailCommentEntryAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailLineChartViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailOperationAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailPriceCompareEntryAreaViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailRankEntryItemViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailRebateDescAndOrderCheckViewHolder;
import com.lanrito.card.page.search.main.jd.SearchTopOperViewHolder;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;

/**
 * 描述：商品详情列表的条目间距
 */

public class CommonDetailGridDecoration extends ExRvDecoration {

    /**
     * Passed to PatchProxy.proxy; when the result reports isSupported, computeItemOffsets returns
     * without touching outRect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Converted with the application context during class initialization, so CpApp must already
     * have its context when this class is first used.
     */
    public final static int topSpacing = DensityUtils.dpToPx(CpApp.getAppContext(), 7.0f);
    public final static int horizontalSpacing = DensityUtils.dpToPx(CpApp.getAppContext(), 20.0f);// 左边最左边，右边最右边间距
    public final static int columnSpacing = DensityUtils.dpToPx(CpApp.getAppContext(), 7.0f);
    /**
     * Half the width left after the outer and middle gaps; e.g. a 1080 px screen with gaps of 60
     * and 21 px gives (1080 - 60 - 21) / 2 = 499 px by integer division.
     */
    @SuppressWarnings("WeakerAccess")
    public final static int itemWidth = (ScreenConstants.SCREEN_WIDTH - horizontalSpacing - columnSpacing) / 2;

    @Override
    public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 13654, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Branches are tried in order and only the first matching holder class sets offsets; a
        // holder matching none gets nothing set here.
        ExRvItemViewHolderBase holder = parent.getViewHolder(view);
        if (holder instanceof NewStyleBaseDcCardViewHolder) {
            outRect.top = topSpacing;
            // The cast needs the list to use a GridLayoutManager; span index 0 is the left column.
            int currSpanIndex = ((GridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams()).getSpanIndex();
            // Each card gets half the outer gap on its outer side and half the middle gap on its
            // inner side; with 60 and 21 px, the left card gets 30 left and 10 right and the right
            // card 10 left and 30 right.
            if (currSpanIndex == 0) {
                outRect.left = horizontalSpacing / 2;
                outRect.right = columnSpacing / 2;
            } else {
                outRect.left = columnSpacing / 2;
                outRect.right = horizontalSpacing / 2;
            }
        } else if (holder instanceof ShopDetailItemViewHolder) {
            outRect.bottom = DensityUtils.dpToPx(view.getContext(), 9.0f);
        } else if (holder instanceof SearchTopOperViewHolder) {
            // Half the outer gap on both sides lines the banner up with the card grid's outer
            // edges.
            outRect.bottom = topSpacing;
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;
        } else if (holder instanceof ProductDetailLineChartViewHolder) {
            outRect.bottom = topSpacing;
        } else if (holder instanceof ProductDetailPriceCompareEntryAreaViewHolder) {
            outRect.bottom = topSpacing;
        } else if (holder instanceof ProductDetailCommentEntryAreaViewHolder) {
            outRect.bottom = topSpacing;
        } else if (holder instanceof ProductDetailRankEntryItemViewHolder) {
            outRect.bottom = topSpacing;
        } else if (holder instanceof ProductDetailRebateDescAndOrderCheckViewHolder) {
            outRect.bottom = topSpacing;
        } else if (holder instanceof ProductDetailCardItemViewHolder) {
            // The bottom gap is dropped when the next adapter item is a ProductCouponParams, so
            // the card sits directly on the rebate area below it.
            int boundPosition = holder.getBoundPosition();
            if (parent.getAdapter() != null && !(((ExRvAdapterBase) parent.getAdapter()).getItem(boundPosition + 1) instanceof ProductCouponParams)) {
                outRect.bottom = topSpacing;
            }
        } else if (holder instanceof ProductDetailOperationAreaViewHolder) {
            int boundPosition = holder.getBoundPosition();
            if (parent.getAdapter() != null) {
                Object item = ((ExRvAdapterBase) parent.getAdapter()).getItem(boundPosition);
                // Only an OperModel with this exact text gets a bottom gap; any other item here
                // gets none.
                if (item instanceof OperModel && "nj_newcus_detail_middle".equals(((OperModel) item).getText())) {
                    outRect.bottom = topSpacing;
                }
            }
        }
    }
}
