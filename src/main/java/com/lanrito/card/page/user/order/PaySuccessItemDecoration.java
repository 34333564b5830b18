/*
 * Adds spacing around the rows of the pay-success grid according to holder type. Title rows get
 * vertical space, and coupon cards get a top gap plus side margins that depend on their column;
 * other holders get no offsets. computeItemOffsets first asks PatchProxy whether a redirected
 * implementation handles the call.
 */
package com.lanrito.card.page.user.order;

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
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.page.user.newcart.holder.CartGuessLikeTitleHolder;

public class PaySuccessItemDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 17793, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase holder = parent.getViewHolder(view);
        if (holder instanceof CartGuessLikeTitleHolder) {
            // Title rows get 30 dp above and 10 dp below, with no side offsets.
            outRect.top = DensityUtils.dpToPx(view.getContext(), 30.0F);
            outRect.bottom = DensityUtils.dpToPx(view.getContext(), 10.0F);
        } else if (holder instanceof CouponDcCardViewHolder) {
            // The column index comes from GridLayoutManager layout params, so the list has to use
            // a GridLayoutManager, which PaySuccessFra sets.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
            int spanIndex = params.getSpanIndex();
            outRect.top = DensityUtils.dpToPx(view.getContext(), 7.0F);
            // Left column: 10 dp outer margin and half of the 7 dp gap; the right column mirrors
            // it. At density 3 on a 1080 px screen: 30 + 499 + 10 = 539 px per column, 1078 px in
            // all, which matches PaySuccessAdapter's card width up to the halving remainder.
            if (spanIndex == 0) {
                outRect.left = DensityUtils.dpToPx(view.getContext(), 10.0F);
                outRect.right = DensityUtils.dpToPx(view.getContext(), 7.0F) / 2;
            } else {
                outRect.left = DensityUtils.dpToPx(view.getContext(), 7.0F) / 2;
                outRect.right = DensityUtils.dpToPx(view.getContext(), 10.0F);
            }
        }
    }
}
