/*
 * Styles RecommendCouponViewHolder cards. onDraw paints a 15-pixel fading shadow strip under each
 * visible card, and computeItemOffsets gives the cards left and right offsets, with wider margins
 * on the first and last items. Other holders get no shadow and no offsets.
 */
package com.lanrito.card.page.coupon.apdk.lm.ct;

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
import com.lanrito.card.page.shop.vh.RecommendCouponViewHolder;

/**
 * 功能描述 : 推荐流优惠券卡片分割样式
 */
public class CouponDetailRecommendDecoration extends ExRvDecoration {

    /**
     * Hook field read by the PatchProxy.proxy calls; a supported proxy result makes the method
     * return without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 8423, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the list to be an ExRecyclerView; any other RecyclerView throws
        // ClassCastException.
        drawRecommendShadow(canvas, (ExRecyclerView) parent, state);
    }

    /**
     * 画推荐流模块的卡片底部阴影
     */
    private void drawRecommendShadow(Canvas canvas, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 8424, new Class[]{Canvas.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            ExRvItemViewHolderBase childViewHolder = parent.getViewHolder(childView);
            // Only children currently laid out in the list are visited; null holders and other
            // classes are skipped.
            if (childViewHolder != null && childViewHolder instanceof RecommendCouponViewHolder) {
                // The shader supplies the colors, and the white color's full alpha leaves the
                // gradient's alpha as it is.
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                // The gradient runs from 0x08000000 (black at alpha 8 of 255) at the card's bottom
                // edge to transparent 15 px lower, in raw pixels rather than dp. The rect drawn
                // below covers exactly that span, so the mirror tile mode does not show inside it.
                LinearGradient shader = new LinearGradient(childView.getLeft(), childView.getBottom(), childView.getLeft(), childView.getBottom() + 15, new int[]{0x08000000, 0x00000000}, null, Shader.TileMode.MIRROR);
                paint.setShader(shader);
                canvas.drawRect(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom() + 15, paint);
            }
        }
    }

    @Override
    public void computeItemOffsets(Rect outRect, View itemView, ExRecyclerView rv, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, itemView, rv, state}, this, changeQuickRedirect, false, 8425, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase viewHolder = rv.getViewHolder(itemView);
        if (viewHolder instanceof RecommendCouponViewHolder) {
            // Uses the position from the holder's last bind, checked against the adapter's data
            // item count.
            int viewPosition = viewHolder.getBoundPosition();
            if (viewPosition == 0) {
                outRect.left = DensityUtils.dpToPx(itemView.getContext(), 14.4f);
            }
            outRect.right = DensityUtils.dpToPx(itemView.getContext(), 9.6f);
            // Example with 3 items: position 0 gets 14.4 dp left and 9.6 dp right, position 1 gets
            // 9.6 dp right, and position 2 gets 14.4 dp right. A single item gets 14.4 dp on both
            // sides.
            if(viewPosition==(rv.getDataItemCount()-1)){
                outRect.right = DensityUtils.dpToPx(itemView.getContext(), 14.4f);
            }
        }
    }
}
