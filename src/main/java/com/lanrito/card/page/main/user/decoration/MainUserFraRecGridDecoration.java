/*
 * Sets item offsets for the two-column card grid so only card view holders get spacing and all
 * other rows keep zero offsets. Outer sides of each column take half of columnGap and the inner
 * sides take half of edgeGap, so two cards in a row are separated by about edgeGap.
 */
package com.lanrito.card.page.main.user.decoration;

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
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.bu.common.vh.BaseDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;

/**
 * 双列卡片的边距处理
 */
public class MainUserFraRecGridDecoration extends ExRvDecoration {
    /**
     * Patch hook consulted before the offset logic runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gap sizes are converted from dp once, when the class loads, using the application context.
     */
    public static final int rowGap = DensityUtils.dpToPx(CardApp.getAppContext(), 7.0F);
    public static final int columnGap = DensityUtils.dpToPx(CardApp.getAppContext(), 20.0F);
    public static final int edgeGap = DensityUtils.dpToPx(CardApp.getAppContext(), 7.0F);
    /* 单个卡片宽度 */
    public static final int itemWidth = (ScreenConstants.screenWidthPx - columnGap - edgeGap) / 2;

    /**
     * Example: if columnGap is 40 px and edgeGap 14 px, a left-column card gets left 20 and right
     * 7, a right-column card left 7 and right 20, and adjacent cards sit 14 px apart.
     */
    @Override
    public void computeItemOffsets(Rect rect, View view, ExRecyclerView parent, RecyclerView.State state) {
        if (!PatchProxy.proxy(new Object[]{rect, view, parent, state}, this, changeQuickRedirect, false, 12203, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            ExRvItemViewHolderBase holderByView = parent.getViewHolder(view);
            if (!(holderByView instanceof BaseDcCardViewHolder) && !(holderByView instanceof NewStyleBaseDcCardViewHolder)) {
                return;
            }
            // Bound positions 0 and 1 form the first row, so only they get a top gap; all cards
            // get the bottom gap.
            if (holderByView.getBoundPosition() < 2) {
                rect.top = rowGap;
            }
            rect.bottom = rowGap;
            if (((GridLayoutManager.LayoutParams) holderByView.getItemView().getLayoutParams()).getSpanIndex() == 0) {
                rect.left = columnGap / 2;
                rect.right = edgeGap / 2;
                return;
            }
            rect.left = edgeGap / 2;
            rect.right = columnGap / 2;
        }
    }
}
