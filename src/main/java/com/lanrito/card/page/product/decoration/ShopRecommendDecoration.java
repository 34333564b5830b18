/*
 * Spaces DetailCMRecommendItemViewHolder items in an ExRecyclerView by their bound data position.
 * Only position 0 gets a 12dp left inset. Every matching item gets 11dp right and 7dp bottom. The
 * right inset grows to 12dp for the last item, and for the second-to-last item when its position
 * is even.
 */
package com.lanrito.card.page.product.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.product.vh.DetailCMRecommendItemViewHolder;

public class ShopRecommendDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void computeItemOffsets(Rect outRect, View child, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, child, parent, state}, this, changeQuickRedirect, false, 13801, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase exRvItemViewHolderBase = parent.getViewHolder(child);
        if (exRvItemViewHolderBase instanceof DetailCMRecommendItemViewHolder) {
            // The bound position is counted against getDataItemCount, so it must index the data
            // list, not the adapter rows.
            int posInDatas = exRvItemViewHolderBase.getBoundPosition();

            // Only the first data item gets the left inset; CouponCMDetailRecommendSlideDecoration
            // also insets position 1.
            if (posInDatas == 0) {
                outRect.left = DensityUtils.dpToPx(child.getContext(), 12.0F);
            }
            outRect.right = DensityUtils.dpToPx(child.getContext(), 11.0F);
            outRect.bottom = DensityUtils.dpToPx(child.getContext(), 7.0F);

            // With 6 items, position 4 is count-2 and even, so it gets a 12dp right inset. With 7
            // items, position 5 is odd and keeps 11dp.
            if (posInDatas == parent.getDataItemCount() - 2 && posInDatas % 2 == 0) {
                outRect.right = DensityUtils.dpToPx(child.getContext(), 12.0F);

            }
            // The final item always ends with a 12dp right inset, overriding the 11dp set above.
            if (posInDatas == parent.getDataItemCount() - 1) {
                outRect.right = DensityUtils.dpToPx(child.getContext(), 12.0F);
            }
        }
    }
}
