package com.lanrito.card.page.coupon.detail.shop.coupon;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 店铺优惠弹窗列表的间距：左右留边，券与促销之间留空，分组标题上方留出更大的空隙（第一个除外）
 */
public class CouponDetailShopDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int side = DensityUtils.dpToPx(view.getContext(), 15);
        outRect.left = side;
        outRect.right = side;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof CouponDetailShopCouponTitle) {
            outRect.top = position == 0 ? DensityUtils.dpToPx(view.getContext(), 5) : DensityUtils.dpToPx(view.getContext(), 15);
        } else {
            outRect.top = DensityUtils.dpToPx(view.getContext(), 10);
        }
    }
}
