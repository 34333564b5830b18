/*
 * Grid cell that shows one Oper's main picture, corner picture, title and subtitle. onBindItemView
 * fixes the cell width so five cells fit the screen less 23dp. bind then sets the height to 81dp
 * or wrap content on every call, because recycled holders keep their old layout params.
 */
package com.lanrito.card.page.main.home.newest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class HomeNewSlideItemViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConstraintLayout rootLayout;
    private FrescoImageView imageView;
    private FrescoImageView topRightImage;
    private TextView titleView;
    private TextView subtitleView;

    public HomeNewSlideItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_home_slide_grid_item_vh);
    }

    @Override
    public void onBindItemView(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, 11716, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{rootView}, this, changeQuickRedirect, false, 11716, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Clicks on the whole cell go to this holder's base click handling.
        rootView.setOnClickListener(this);
        rootLayout = rootView.findViewById(R.id.clRoot);
        imageView = rootView.findViewById(R.id.aivOper);
        topRightImage = rootView.findViewById(R.id.aivTopRight);
        titleView = rootView.findViewById(R.id.tvTitle);
        subtitleView = rootView.findViewById(R.id.tvSubTitle);
        // For example, 1080px wide at density 3 gives (1080 − 69) / 5 = 202 with integer division.
        rootLayout.getLayoutParams().width = (ScreenConstants.screenWidthPx - DensityUtils.dpToPx(rootView.getContext(), 23f)) / 5;
        rootLayout.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
    }

    public void bind(Oper oper, boolean isLarge) {
        if (PatchProxy.isSupport(new Object[]{oper, isLarge ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 11717, new Class[]{Oper.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{oper, isLarge ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 11717, new Class[]{Oper.class, boolean.class}, Void.TYPE);
            return;
        }
        // A null Oper leaves the cell showing whatever it last displayed.
        if (oper == null) return;
        imageView.setImageUriByLp(oper.getPic());
        topRightImage.setImageUriByLp(oper.getPic2());
        titleView.setText(oper.getTitle());
        subtitleView.setText(oper.getSubtitle());
        // Both branches set the height, so a recycled cell never keeps the other mode's value.
        if (isLarge) {
            rootLayout.getLayoutParams().height = DensityUtils.dpToPx(rootLayout.getContext(), 81f);
        } else {
            rootLayout.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }
        // The layout params are changed in place rather than through setLayoutParams, so the new
        // size only applies after this layout request.
        rootLayout.requestLayout();
    }
}
