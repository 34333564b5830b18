package com.lanrito.card.page.user.follow.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.lanrito.card.page.user.follow.ui.vh.FollowItemHeadViewHolder;

/**
 * Puts a gap above each group head of the follow list but the first.
 */
public class FpDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof FollowItemHeadViewHolder && holder.getAdapterPosition() > 0) {
            outRect.top = DensityUtils.dpToPx(view.getContext(), 8f);
        }
    }
}
