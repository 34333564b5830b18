/*
 * Gives each push-status row in a RecyclerView a 0.5dp gap below it and leaves every other row
 * without offsets. The decoration draws nothing itself.
 */
package com.lanrito.card.page.coupon.apdk.lm.ct;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.setting.push.vh.PushStatusViewHolder;

public class PushSettingScDecoration extends ExRvDecoration {
    /**
     * Hook for the Robust patch library; while it is null, PatchProxy finds no patch and the
     * normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {
        // When a patch handles this call, it skips the body and outRect keeps whatever offsets it
        // already had.
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 8429, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // The row type is read from the holder bound to this view, so other holder types get no
        // bottom gap.
        if (parent.getViewHolder(view) instanceof PushStatusViewHolder) {
            outRect.bottom = DensityUtils.dpToPx(view.getContext(), 0.5f);
        }
    }
}
