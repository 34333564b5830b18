/*
 * Sets spacing around each row of the collect list's RecyclerView by checking which holder class
 * owns the view. Collect rows get 11dp on the left, right and bottom, and 11dp on top only for the
 * row bound at position 0. The guess-like title gets 20dp above and 12dp below. Coupon cards in
 * the two-column grid get 7dp on top and side insets chosen by span index. Any other holder leaves
 * the rect as it was passed in.
 */
package com.lanrito.card.page.user.newcart.collect;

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
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.page.user.newcart.holder.CartGuessLikeTitleHolder;
import com.lanrito.card.page.user.newcart.holder.CpCollectScViewHolder;

public class CollectItemDecoration extends ExRvDecoration {
  public static ChangeQuickRedirect changeQuickRedirect;

  public CollectItemDecoration() {
  }

  @Override
  public void computeItemOffsets(Rect rect, View view, ExRecyclerView exRecyclerView, RecyclerView.State state) {
    // When the Robust patch proxy reports the call as handled, the patched code has already run
    // and this body is skipped; the same guard opens the methods below.
    if (PatchProxy.proxy(new Object[]{rect, view, exRecyclerView, state}, this, changeQuickRedirect, false, 17509, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
      return;
    }
    ExRvItemViewHolderBase holder = exRecyclerView.getViewHolder(view);
    if (holder instanceof CpCollectScViewHolder) {
      // Only the first row gets a top inset, so stacked collect rows are separated by the 11dp
      // bottom inset alone rather than 22dp.
      if (holder.getBoundPosition() == 0) {
        rect.top = DensityUtils.dpToPx(view.getContext(), 11.0F);
      }
      rect.bottom = DensityUtils.dpToPx(view.getContext(), 11.0F);
      rect.left = DensityUtils.dpToPx(view.getContext(), 11.0F);
      rect.right = DensityUtils.dpToPx(view.getContext(), 11.0F);
    } else if (holder instanceof CartGuessLikeTitleHolder) {
      rect.top = DensityUtils.dpToPx(view.getContext(), 20.0F);
      rect.bottom = DensityUtils.dpToPx(view.getContext(), 12.0F);
    } else if (holder instanceof CouponDcCardViewHolder || holder instanceof NewStyleBaseDcCardViewHolder) {
      // Span index 0 is the left column. Outer edges get 10dp and inner edges 7dp/2 each, giving
      // about a 7dp gap, which matches the 20dp plus 7dp that CpCollectAdapter subtracts for
      // cardWidth. At density 3, 7dp is 21px and 21/2 is 10px, so the gap is 20px. The cast holds
      // only while the list uses a GridLayoutManager.
      int in = ((GridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams()).getSpanIndex();
      rect.top = DensityUtils.dpToPx(view.getContext(), 7.0F);
      if (in == 0) {
        rect.left = DensityUtils.dpToPx(view.getContext(), 10.0F);
        rect.right = DensityUtils.dpToPx(view.getContext(), 7.0F) / 2;
      } else {
        rect.left = DensityUtils.dpToPx(view.getContext(), 7.0F) / 2;
        rect.right = DensityUtils.dpToPx(view.getContext(), 10.0F);
      }
    }
  }
}
