/*
 * Sets per-item spacing for the user center list by checking each item's view holder type and
 * writing pixel offsets into outRect. Coupon card holders in a GridLayoutManager get column-aware
 * left and right gaps plus bottom spacing. The function area, business cooperation, picture
 * operation, recommend title and common entry holders get fixed dp top margins, and the title also
 * gets a bottom margin.
 */
package com.lanrito.card.refactor.user.ui.decoration;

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
import com.lanrito.card.bu.common.vh.BaseDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.common.mvp.ListContract;
import com.lanrito.card.refactor.user.model.ui.UserCenterMark;
import com.lanrito.card.refactor.user.model.ui.UserCenterMarkItem;
import com.lanrito.card.refactor.user.ui.viewholder.UserCenterBusinessCooperationViewHolder;
import com.lanrito.card.refactor.user.ui.viewholder.UserCenterCommonEntryViewHolder;
import com.lanrito.card.refactor.user.ui.viewholder.UserCenterCouponRecommendTitleHolder;
import com.lanrito.card.refactor.user.ui.viewholder.UserCenterOtherFunctionAreaViewHolder;
import com.lanrito.card.refactor.user.ui.viewholder.UserCenterPictureOperationViewHolder;
import com.lanrito.card.refactor.user.usercenter.UserCenterPresenter;

/**
 * 我的tab布局，分割线
 */

public class UserCenterItemDecoration extends ExRvDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ListContract.View2<UserCenterPresenter, UserCenterMarkItem> owner;
    /**
     * Pixel gap between a grid card and the list's outer edge. It goes on the left for span 0 and
     * on the right for any other span.
     */
    private final int edgeGap;
    /**
     * Pixel gap shared between the two card columns, also used as each card's bottom offset. Each
     * side of the inner gap takes spacing / 2.
     */
    private final int spacing;
    private CommonListAdapter<UserCenterMarkItem, UserCenterMark> adapter;

    public UserCenterItemDecoration(ListContract.View2<UserCenterPresenter, UserCenterMarkItem> owner,
                                    CommonListAdapter<UserCenterMarkItem, UserCenterMark> adapter, int edgeGap, int spacing) {
        this.owner = owner;
        this.adapter = adapter;
        this.edgeGap = edgeGap;
        this.spacing = spacing;
    }

    @Override
    public void computeItemOffsets(Rect outRect, View itemView, ExRecyclerView parent, RecyclerView.State state) {
        // When the PatchProxy guard reports that a patch handled the call, the method returns at
        // once and leaves outRect unchanged.
        if (PatchProxy.proxy(new Object[]{outRect, itemView, parent, state}, this, changeQuickRedirect, false, 21597, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ExRvItemViewHolderBase holder = parent.getViewHolder(itemView);
        if (holder instanceof BaseDcCardViewHolder || holder instanceof NewStyleBaseDcCardViewHolder) {
            // This cast requires the list to use a GridLayoutManager. Other layout params would
            // throw ClassCastException here.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
            int spanIndex = params.getSpanIndex();
            outRect.bottom = spacing;
            // Span 0 is the left column, and any other span index is treated as the right column.
            // With edgeGap 12 and spacing 10, a left card gets 12 left and 5 right, and a right
            // card gets 5 left and 12 right, so the inner gap is 10. An odd spacing such as 9
            // gives 4 + 4 = 8 because of integer division.
            if (spanIndex == 0) {
                outRect.left = edgeGap;
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = edgeGap;
            }
        } else if (holder instanceof UserCenterOtherFunctionAreaViewHolder
                || holder instanceof UserCenterBusinessCooperationViewHolder || holder instanceof UserCenterPictureOperationViewHolder) {
            // Each dp value is converted with the owner's context on every call. Holders that
            // match no branch keep whatever outRect already holds.
            outRect.top = DensityUtils.dpToPx(owner.getContext(), 10.0F);
        } else if (holder instanceof UserCenterCouponRecommendTitleHolder) {
            outRect.top = DensityUtils.dpToPx(owner.getContext(), 12.0F);
            outRect.bottom = DensityUtils.dpToPx(owner.getContext(), 12.0F);
        } else if (holder instanceof UserCenterCommonEntryViewHolder) {
            outRect.top = DensityUtils.dpToPx(owner.getContext(), 13.0F);
        }
    }
}
