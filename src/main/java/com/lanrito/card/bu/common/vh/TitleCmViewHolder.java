/*
 * Shows one title line in a list. The constructor loads default margins, gravity, colors and a
 * background drawable, and setters may replace them. The setters only store values: onBindItemView
 * applies them to the title view and the item background.
 */
package com.lanrito.card.bu.common.vh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.lanrito.card.R;

/**
 * 标题UI
 */

public class TitleCmViewHolder extends ExRvItemViewHolderBase {
    private TextView titleView;
    private int      leftMargin;
    private int      rightMargin;
    private int      topMargin;
    private int      bottomMargin;
    private int      gravity;
    private int      backgroundRes;
    private int      textColor;
    private int      backgroundColor;


    public TitleCmViewHolder(ViewGroup parent) {
        super(parent, R.layout.bu_cm_title_vh);
        initDefaults(parent.getContext());
    }

    /**
     * Vertical margins are converted from dp: 10dp above and 4dp below. Left and right margins and
     * the background color are not converted.
     */
    private void initDefaults(Context context) {
        backgroundColor = Color.WHITE;
        gravity = Gravity.CENTER;
        topMargin = DensityUtils.dpToPx(context, 10.0f);
        bottomMargin = DensityUtils.dpToPx(context, 4.0f);
        backgroundRes = R.drawable.page_footprints_time_bg;
        textColor = 0xFF666666;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void onBindItemView(View itemView) {
        titleView = itemView.findViewById(R.id.tvTitle);
        // This cast requires the title's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        p.leftMargin = leftMargin;
        p.rightMargin = rightMargin;
        p.topMargin = topMargin;
        p.bottomMargin = bottomMargin;
        titleView.setBackgroundResource(backgroundRes);
        titleView.setGravity(gravity);
        titleView.setTextColor(textColor);

        itemView.setBackgroundColor(backgroundColor);
    }

    /**
     * titleView is assigned only in onBindItemView, which must run before this is called.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
