/*
 * Decorates two-column coupon, topic, search-tag and image-ad cards. computeItemOffsets gives each
 * listed card a bottom gutter, half a gutter on its inner side and, optionally, a top gutter on
 * the first two positions; onDraw paints soft shadows on the inner side of each listed card and
 * below it. Both steps choose the side by span index, with span 0 as the left column. The offset
 * check includes SearchKeyWordTagDcRectVh but not NewStyleBaseDcCardViewHolder, and the shadow
 * check does the reverse. One Paint is shared by all strips, and its shader is swapped before each
 * draw.
 */
package com.lanrito.card.page.coupon.apdk.lm.ct;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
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
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.bu.oper.vh.OperImageDcViewHolder;
import com.lanrito.card.bu.topic.vh.TopicDcCardViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.search.main.result.vh.SearchKeyWordTagDcRectVh;

/**
 * 功能描述 : 优惠券卡片分割样式
 * <p>
 * 对每张卡片的侧边和底部分别模拟了shadow的效果。
 */
public class CouponTopicDcCardGridDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 4 dp in pixels, fixed at class load from the app context.
     */
    public static final int gutter = DensityUtils.dpToPx(CardApp.getAppContext(), 4);
    /**
     * Example: if gutter comes to 12 px on a 1080 px screen, itemWidth is (1080 - 12) / 2 = 534.
     */
    public static final int itemWidth = (ScreenConstants.screenWidthPx - gutter) / 2;
    /**
     * Shared by every strip in drawGradientShadows; its shader is replaced before each drawRect,
     * so keep the set-then-draw order or a strip gets the previous gradient.
     */
    private Paint paint;
    /**
     * When true, the first two bound positions also get a top gutter; set by the constructor.
     */
    protected boolean addTopGap = false;

    public CouponTopicDcCardGridDecoration() {
        // The default constructor adds no top gap.
        this(false);
    }

    public CouponTopicDcCardGridDecoration(boolean autoTop) {
        this.paint = new Paint();
        paint.setColor(Color.WHITE);

        addTopGap = autoTop;
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 8426, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the list to be an ExRecyclerView.
        drawGradientShadows(canvas, (ExRecyclerView) parent, state);
    }

    private void drawGradientShadows(Canvas canvas, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 8427, new Class[]{Canvas.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        if (state.isPreLayout()) {
            return;
        }

        // 绘制侧边阴影及底部阴影
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            ExRvItemViewHolderBase childViewHolder = parent.getViewHolder(childView);
            // Null holders and other classes get no shadow.
            if (childViewHolder != null && (childViewHolder instanceof CouponDcCardViewHolder
                    || childViewHolder instanceof TopicDcCardViewHolder
                    || childViewHolder instanceof NewStyleBaseDcCardViewHolder
                    || childViewHolder instanceof OperImageDcViewHolder)) {
                // 绘制侧边阴影，左列画在右侧，右列画在左侧
                if (((GridLayoutManager.LayoutParams) childViewHolder.getItemView().getLayoutParams()).getSpanIndex() == 0) {
                    // Left column: a 4 px strip just right of the card, dark against the card and
                    // fading outward; widths are raw pixels, not dp.
                    LinearGradient shader = new LinearGradient(childView.getRight(), childView.getTop(), childView.getRight() + 4, childView.getTop(), new int[]{0x08000000, 0x00000000}, null, Shader.TileMode.MIRROR);
                    paint.setShader(shader);
                    canvas.drawRect(childView.getRight(), childView.getTop(), childView.getRight() + 4, childView.getBottom(), paint);
                } else {
                    // Right column: the colors are reversed so the dark end again touches the
                    // card, this time on its left edge.
                    LinearGradient shader = new LinearGradient(childView.getLeft() - 4, childView.getTop(), childView.getLeft(), childView.getTop(), new int[]{0x00000000, 0x08000000}, null, Shader.TileMode.MIRROR);
                    paint.setShader(shader);
                    canvas.drawRect(childView.getLeft() - 4, childView.getTop(), childView.getLeft(), childView.getBottom(), paint);
                }

                // 绘制底部阴影
                LinearGradient shader = new LinearGradient(childView.getLeft(), childView.getBottom(), childView.getLeft(), childView.getBottom() + 15, new int[]{0x08000000, 0x00000000}, null, Shader.TileMode.MIRROR);
                paint.setShader(shader);
                canvas.drawRect(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom() + 15, paint);
            }
        }
    }

    @Override
    public void computeItemOffsets(Rect outRect, View itemView, ExRecyclerView rv, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, itemView, rv, state}, this, changeQuickRedirect, false, 8428, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase vh = rv.getViewHolder(itemView);
        if (vh instanceof CouponDcCardViewHolder
                || vh instanceof TopicDcCardViewHolder
                || vh instanceof SearchKeyWordTagDcRectVh
                || vh instanceof OperImageDcViewHolder) {
            // Positions 0 and 1 form the first row when they sit side by side; the check uses the
            // bound position, not the span.
            if (vh.getBoundPosition() < 2 && addTopGap) {
                outRect.top = gutter;
            }

            outRect.bottom = gutter;
            // 左右两列分别在内侧留出间距
            if (((GridLayoutManager.LayoutParams) vh.getItemView().getLayoutParams()).getSpanIndex() == 0) {
                // Example: with a 12 px gutter, a left card gets 6 px on its right and a right
                // card 6 px on its left, so neighbours sit 12 px apart and the two 4 px side
                // shadows fit in that gap.
                outRect.right = gutter / 2;
            } else {
                outRect.left = gutter / 2;
            }
        }
    }

}
