/*
 * Spaces DetailCMRecommendItemViewHolder items and draws a faint shadow under
 * RecommendCouponViewHolder items in an ExRecyclerView. computeItemOffsets gives the first two
 * bound positions a 12dp left inset and every matching item 11dp right and 7dp bottom. It widens
 * the right inset to 12dp near the end of the data. onDraw paints a 15px fading strip below each
 * recommend-coupon child. The offset pass and the draw pass look at different holder types and
 * share no state. Both passes need the parent to be an ExRecyclerView.
 */
package com.lanrito.card.page.product.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.product.vh.DetailCMRecommendItemViewHolder;
import com.lanrito.card.page.shop.vh.RecommendCouponViewHolder;

public class CouponCMDetailRecommendSlideDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 13797, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        drawShadow(c, (ExRecyclerView) parent, state);
    }

    private void drawShadow(Canvas canvas, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 13798, new Class[]{Canvas.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips drawing during the pre-layout pass of predictive animations, where child positions
        // are not yet final.
        if (state.isPreLayout()) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            ExRvItemViewHolderBase exRvItemViewHolderBase = parent.getViewHolder(child);
            if (exRvItemViewHolderBase != null && exRvItemViewHolderBase instanceof RecommendCouponViewHolder) {
                // A new Paint and gradient are built for each matching child on every frame.
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                // The gradient runs vertically from the child's bottom edge down 15px, fading from
                // black at alpha 0x08 (about 3%) to fully transparent. The shader replaces the
                // white color when the rectangle is filled.
                paint.setShader(new LinearGradient(child.getLeft(), child.getBottom(), child.getLeft(), child.getBottom() + 15, new int[]{0x08000000, 0x00000000}, null, Shader.TileMode.MIRROR));
                // The strip spans the child's full width and 15 raw pixels below it, with no
                // density scaling.
                canvas.drawRect((float) child.getLeft(), (float) child.getBottom(), (float) child.getRight(), (float) child.getBottom() + 15, paint);
            }
        }
    }

    @Override
    public void computeItemOffsets(Rect outRect, View child, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, child, parent, state}, this, changeQuickRedirect, false, 13799, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase exRvItemViewHolderBase = parent.getViewHolder(child);
        if (exRvItemViewHolderBase instanceof DetailCMRecommendItemViewHolder) {
            // The bound position indexes the data list and is compared with getDataItemCount
            // below.
            int posInDatas = exRvItemViewHolderBase.getBoundPosition();

            // Positions 0 and 1 both get the 12dp left inset, so the first two items share the
            // same start margin.
            if (posInDatas == 0 || posInDatas == 1) {
                outRect.left = DensityUtils.dpToPx(child.getContext(), 12.0F);
            }
            outRect.right = DensityUtils.dpToPx(child.getContext(), 11.0F);
            outRect.bottom = DensityUtils.dpToPx(child.getContext(), 7.0F);

            // With 10 data items, position 8 is count-2 and even, so its right inset becomes 12dp.
            // With 9 items, position 7 is count-2 but odd, so it keeps 11dp.
            if (posInDatas == parent.getDataItemCount() - 2 && posInDatas % 2 == 0) {
                outRect.right = DensityUtils.dpToPx(child.getContext(), 12.0F);

            }
            // The last data item always ends with a 12dp right inset in place of the 11dp default.
            if (posInDatas == parent.getDataItemCount() - 1) {
                outRect.right = DensityUtils.dpToPx(child.getContext(), 12.0F);
            }
        }
    }
}
